package ir.garbenex.auth

/**
 * The pre-login sheet's contextual copy: a `(titleRes, titleArgs, bodyRes, lead)` quad — the
 * title resource with its format arguments, the body resource, and the lead.
 */
internal data class SignInCopy(
    val titleRes: Int,
    val titleArgs: List<Any>,
    val bodyRes: Int,
    val lead: SignInLead,
)
