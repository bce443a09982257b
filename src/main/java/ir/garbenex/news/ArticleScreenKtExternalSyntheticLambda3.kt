/*
 * Derives one scroll-based value from a LazyListState, and classId chooses which: a flag for being
 * past the second item, the total item count, a reading progress from 0 to 1, or the first item's
 * scroll offset. Each call reads the state afresh, so the result follows the list as it scrolls.
 */
package ir.garbenex.news

import androidx.compose.foundation.lazy.LazyListState

class ArticleScreenKtExternalSyntheticLambda3(
    val state: LazyListState,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // True once the list is scrolled past 60% of the second item.
                val info = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == 1 }
                val firstVisibleItemIndex = state.firstVisibleItemIndex
                val firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset
                // When item 1 is not visible its size defaults to Int.MAX_VALUE, so at index 1 the
                // offset test cannot pass; with a size of 500 the offset must reach 300.
                val secondItemSize = info?.size ?: Int.MAX_VALUE
                return firstVisibleItemIndex > 1 ||
                    (firstVisibleItemIndex == 1 && firstVisibleItemScrollOffset >= secondItemSize * 0.6f)
            }
            1 -> return state.layoutInfo.totalItemsCount
            2 -> {
                // Reading progress between 0 and 1.
                val layoutInfo = state.layoutInfo
                val firstVisibleItemIndex = state.firstVisibleItemIndex
                val firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset
                val firstItemSize = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                val totalItemsCount = layoutInfo.totalItemsCount
                val visibleCount = layoutInfo.visibleItemsInfo.size
                // Stays 1 when the list cannot scroll further. With 10 items, 4 visible and index
                // 2 half scrolled, the result is (0.5 + 2) / 6, about 0.42.
                var progress = 1.0f
                if (state.canScrollForward) {
                    val remaining = totalItemsCount - visibleCount
                    val steps = if (remaining >= 1) remaining else 1
                    val itemFraction = (
                        if (firstItemSize > 0) firstVisibleItemScrollOffset.toFloat() / firstItemSize else 1.0f
                        ).coerceIn(0.0f, 1.0f)
                    progress = ((itemFraction + firstVisibleItemIndex) / steps).coerceIn(0.0f, 1.0f)
                }
                return progress
            }
            else -> return state.firstVisibleItemScrollOffset
        }
    }
}
