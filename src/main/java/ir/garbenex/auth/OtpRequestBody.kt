/*
 * Serializable request body that carries only a phone number.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestBody(val phone: String)
