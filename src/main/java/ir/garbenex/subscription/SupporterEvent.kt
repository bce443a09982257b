/*
 * A closed set of two events: opening a gateway URL, or a gateway error with an optional code and
 * ref.
 */
package ir.garbenex.subscription

sealed interface SupporterEvent {
    data class OpenGateway(val url: String) : SupporterEvent
    data class GatewayError(val code: Int?, val ref: Long?) : SupporterEvent
}
