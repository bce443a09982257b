/*
 * Wraps SupporterStatusRow as an invokable object, passing the supporter and Boolean callback
 * straight through.
 */
package ir.garbenex.ui.profile

import androidx.compose.runtime.Composable

internal class SupporterStatusRowContent(
    private val supporter: ProfileSupporter,
    private val onAction: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke() = SupporterStatusRow(supporter, onAction)
}
