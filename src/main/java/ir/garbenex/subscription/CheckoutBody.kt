/*
 * Serializable request body carrying one plan code, keyed plan_code.
 */
package ir.garbenex.subscription

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutBody(val plan_code: String)
