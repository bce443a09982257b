@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

/**
 * classId 0 is a graphics-layer block. Any other value consumes a Float scroll delta and returns
 * how much was used.
 */
class ArticleScreenKtExternalSyntheticLambda20(
    val state: LazyListState,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val f = 0.0f
        when (classId) {
            0 -> {
                // Parallax: the header moves at half the scroll speed while the first item is visible.
                val scope = p1 as ReusableGraphicsLayerScope
                // For example, an offset of 120 px gives a translationY of 60. Once item 0 leaves
                // the top, the header snaps back to 0.
                scope.translationY = if (state.firstVisibleItemIndex == 0) {
                    state.firstVisibleItemScrollOffset * 0.5f
                } else {
                    f
                }
                return Unit
            }
            else -> {
                // Consumes a scroll delta on the list and returns the amount actually consumed: the
                // list's own scroll step, with the caller's sign flipped and flipped back.
                return -state.onScroll(-(p1 as Float))
            }
        }
    }
}
