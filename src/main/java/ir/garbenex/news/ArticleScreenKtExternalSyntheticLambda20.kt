@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import kotlin.math.abs

/**
 * classId 0 is a graphics-layer block. Any other value consumes a Float scroll delta and returns
 * how much was used.
 */
class ArticleScreenKtExternalSyntheticLambda20(
    val state: LazyListState,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        var f = 0.0f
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
                // Consumes a scroll delta on the list and returns the amount actually consumed.
                var delta = -(p1 as Float)
                // The caller's sign is flipped. A delta toward an edge the list cannot scroll past
                // consumes nothing and returns zero.
                if ((!(delta < 0.0f) || state.canScrollForward) && (!(delta > 0.0f) || state.canScrollBackward)) {
                    // Leftover scroll of more than half a pixel from an earlier pass is a broken
                    // state here.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        throwIllegalStateException("entered drag with non-zero pending scroll")
                    }
                    state.executeRequestsInHighPriorityMode = true
                    state.scrollToBeConsumed += delta
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val scrollToBeConsumed = state.scrollToBeConsumed
                        // The layout only shifts by whole pixels, so 2.6 becomes 3 and the
                        // fraction stays pending.
                        val round = Math.round(scrollToBeConsumed)
                        // This tries to move the existing layout without remeasuring. If that or
                        // the approach copy fails, a forced remeasure follows.
                        var result = (state.layoutInfoState.value as LazyListMeasureResult)
                            .copyWithScrollDeltaWithoutRemeasure(round, !state.hasLookaheadOccurred)
                        if (result != null) {
                            val approachLayoutInfo = state.approachLayoutInfo
                            if (approachLayoutInfo != null) {
                                val approachResult = approachLayoutInfo.copyWithScrollDeltaWithoutRemeasure(round, true)
                                if (approachResult != null) {
                                    state.approachLayoutInfo = approachResult
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.applyMeasureResult(result, state.hasLookaheadOccurred, true)
                            state.placementScopeInvalidator.value = Unit
                            // Prefetch receives only the part consumed in this step.
                            state.notifyPrefetchOnScroll(scrollToBeConsumed - state.scrollToBeConsumed, result)
                        } else {
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                remeasurement.forceRemeasure()
                            }
                            state.notifyPrefetchOnScroll(
                                scrollToBeConsumed - state.scrollToBeConsumed,
                                state.layoutInfo,
                            )
                        }
                    }
                    // Anything still pending past half a pixel was not consumed. For example, a
                    // delta of 10 with 3 left over reports 7, and the remainder is cleared.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    f = delta
                }
                // The sign is negated back to the caller's convention.
                return -f
            }
        }
    }
}
