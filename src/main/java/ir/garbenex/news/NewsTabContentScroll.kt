package ir.garbenex.news

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps to the first item with zero offset, without animation.
 */
suspend fun scrollToTop(state: LazyListState) {
    state.scrollToItem(0, 0)
}

/**
 * The scroll block is empty, so this only claims scrolling and returns.
 */
suspend fun scrollWithCachedBlock(state: LazyListState) {
    // Takes over scrolling at default priority, which interrupts any scroll already running
    state.scroll(MutatePriority.Default) {
    }
}
