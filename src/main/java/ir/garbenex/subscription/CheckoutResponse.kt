/*
 * Serializable checkout reply; any missing JSON key defaults to an empty string.
 */
package ir.garbenex.subscription

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutResponse(val gateway_url: String = "", val authority: String = "")
