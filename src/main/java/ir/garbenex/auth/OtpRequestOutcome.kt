/*
 * Result of a code request: a success flag, an optional dev code and an optional error key.
 */
package ir.garbenex.auth

data class OtpRequestOutcome(
    val ok: Boolean,
    val devCode: String? = null,
    val errorKey: String? = null,
)
