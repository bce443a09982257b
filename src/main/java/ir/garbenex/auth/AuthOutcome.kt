/*
 * Result of an auth attempt: a success flag, an optional error key and two follow-up flags.
 */
package ir.garbenex.auth

data class AuthOutcome(
    val ok: Boolean,
    val errorKey: String? = null,
    val needsProfile: Boolean = false,
    val askedSource: Boolean = true,
)
