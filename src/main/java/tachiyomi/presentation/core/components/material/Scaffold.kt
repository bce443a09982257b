/*
 * Builds the app's screen frame on Material's scaffold. The top-bar scroll behaviour is wired both
 * to the content's nested scrolling and to the topBar lambda, so the bar reacts to scrolls in the
 * content. The content area is a row holding an optional start bar and the content, which receives
 * the scaffold's padding.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * The screen frame of the app: material's scaffold whose top bar receives the scroll behaviour
 * of the content, with an optional bar at the start edge (the tablet rail) beside the content.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBarScrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    startBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    // nestedScroll on the outer modifier lets scrolls inside the content reach the top bar's
    // scroll behaviour. The default pinned behaviour keeps the bar in place, and others may
    // collapse it.
    androidx.compose.material3.Scaffold(
        modifier = modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        topBar = { topBar(topBarScrollBehavior) },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        contentWindowInsets = contentWindowInsets,
    ) { contentPadding ->
        Row {
            // startBar is laid out before the content in the row, so with the default empty start
            // bar the content takes the whole width.
            startBar()
            // weight(1f) gives the content the width left after the start bar. The scaffold's
            // padding is handed to content, which must apply it itself.
            Box(Modifier.weight(1f)) { content(contentPadding) }
        }
    }
}
