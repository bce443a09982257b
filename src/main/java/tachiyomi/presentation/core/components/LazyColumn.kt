/*
 * Wraps a LazyColumn in VerticalFastScroller, sharing one list state between them so the scroller
 * reads the list's scroll position.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/** A lazy column with a fast-scroll thumb. */
@Composable
fun FastScrollLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: LazyListScope.() -> Unit,
) {
    // The scroller is given the top padding and the end padding, the latter resolved for the
    // current layout direction, so it is the left side in right-to-left layouts.
    VerticalFastScroller(
        listState = state,
        modifier = modifier,
        topContentPadding = contentPadding.calculateTopPadding(),
        endContentPadding = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
    ) {
        // The same state and padding go to the list, so scroller and list agree on scroll position
        // and insets.
        LazyColumn(state = state, contentPadding = contentPadding, content = content)
    }
}
