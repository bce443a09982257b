/*
 * Serializable request body pairing a phone and code with device identifiers.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyBody(
    val phone: String,
    val code: String,
    val device_id: String,
    val device_name: String,
)
