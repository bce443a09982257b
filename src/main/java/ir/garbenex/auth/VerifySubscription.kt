/*
 * Subscription data from the verify reply; is_premium is null, not false, when absent.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

@Serializable
data class VerifySubscription(
    val is_premium: Boolean? = null,
)
