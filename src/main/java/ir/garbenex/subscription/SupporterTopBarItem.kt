/*
 * Renders SupporterTopBar with the back action and a fixed true second argument.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class SupporterTopBarItem(
    private val actions: SupporterActions,
) {
    @Composable
    operator fun invoke() {
        SupporterTopBar(actions.onBack, true)
    }
}
