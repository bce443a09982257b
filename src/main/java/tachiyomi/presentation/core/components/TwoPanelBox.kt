/*
 * Splits its area into two boxes of equal width, each filling the full height, after applying the
 * given window insets as padding.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Two panels side by side, sharing the width equally (the wide manga screen). */
@Composable
fun TwoPanelBox(
    startContent: @Composable BoxScope.() -> Unit,
    endContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    contentWindowInsets: WindowInsets = WindowInsets(0),
) {
    // The insets default to zero, so there is no padding unless the caller passes some.
    Row(modifier.windowInsetsPadding(contentWindowInsets)) {
        Box(Modifier.weight(1f).fillMaxHeight(), content = startContent)
        // Both boxes have weight 1f, so each gets half of the width left after the insets.
        Box(Modifier.weight(1f).fillMaxHeight(), content = endContent)
    }
}
