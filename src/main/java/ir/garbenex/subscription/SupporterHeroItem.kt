/*
 * Renders SupporterHero, passing only the back action from SupporterActions as onBack.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class SupporterHeroItem(
    private val actions: SupporterActions,
) {
    @Composable
    operator fun invoke() {
        SupporterHero(onBack = actions.onBack)
    }
}
