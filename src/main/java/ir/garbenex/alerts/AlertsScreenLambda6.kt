package ir.garbenex.alerts

import ir.garbenex.deeplink.DeepLinkHandler

/**
 * Opens the notification settings (variant 0) or the browse screen otherwise.
 */
class AlertsScreenLambda6(
    val handler: DeepLinkHandler,
    val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Only variant 0 opens notification settings. Any other value, including negatives, opens
        // browse.
        when (variant) {
            0 -> handler.open("garbenex://settings/notifications")
            else -> handler.open("garbenex://browse")
        }
        return Unit
    }
}
