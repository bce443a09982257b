/*
 * Binds FounderLetter to model state and actions: expansion comes from state.letterExpanded, and
 * toggling goes through actions.onToggleLetter.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class FounderLetterItem(
    private val state: SupporterModel.State,
    private val actions: SupporterActions,
) {
    @Composable
    operator fun invoke() {
        FounderLetter(
            expanded = state.letterExpanded,
            onToggle = actions.onToggleLetter,
        )
    }
}
