/*
 * Holds a required token; the other fields fall back to defaults when missing.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

@Serializable
data class VerifyResponse(
    val token: String,
    val user: VerifyUser? = null,
    val subscription: VerifySubscription? = null,
    val needs_profile: Boolean = false,
)
