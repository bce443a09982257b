/*
 * Decoded response in which absent fields default to 0 for expires_in and null for dev_code.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestResponse(
    val expires_in: Int = 0,
    val dev_code: String? = null,
)
