/*
 * Holds a checkout result; every field is null unless set.
 */
package ir.garbenex.subscription

data class CheckoutOutcome(
    val gatewayUrl: String? = null,
    val errorDetail: String? = null,
    val httpStatus: Int? = null,
    val gatewayCode: Int? = null,
    val ref: Long? = null,
)
