/*
 * Wraps a deeplink callback as a no-argument click handler that passes the held item's deeplink
 * string.
 */
package ir.garbenex.alerts

class AlertDeeplinkClick(
    private val onDeeplink: (String) -> Unit,
    private val dto: AlertItemDto,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onDeeplink(dto.deeplink)
            else -> onDeeplink(dto.deeplink)
        }
    }
}
