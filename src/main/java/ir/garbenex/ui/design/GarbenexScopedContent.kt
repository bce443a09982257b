/*
 * Wraps a composable lambda with an integer kind that picks its layout, so the body and the layout
 * choice travel together and render when the instance is invoked as a composable.
 */
package ir.garbenex.ui.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable body selected by [kind]: a scrolling column, the plain content,
 * or a padded column wrapping [content].
 */
internal class GarbenexScopedContent(
    private val content: @Composable () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Kinds 1 to 3 give the content unwrapped, 0 gives a full-width scrolling column, and any
        // other value gives a column padded by 16 dp on every side.
        when (kind) {
            // The scroll offset comes from rememberScrollState, so it survives recomposition at
            // this call site.
            0 -> Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            // Keep the content above the navigation bar and the keyboard.
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = { content.invoke() },
    )
            1 -> content.invoke()
            2 -> content.invoke()
            3 -> content.invoke()
            else -> Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = { content.invoke() },
    )
        }
    }
}
