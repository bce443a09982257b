/*
 * Overlays a draggable thumb at the end edge of a lazy list. The thumb's vertical offset is
 * derived from the first visible item's index, and a drag turns the finger's position into an item
 * index to scroll to. Content and thumb share the same LazyListState, so scrolling the list moves
 * the thumb and dragging the thumb scrolls the list.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** The rounded thumb of the fast scrollers. */
val ThumbShape = RoundedCornerShape(4.dp)

/**
 * The thumb's height is subtracted from the available height to get the distance the thumb can
 * travel.
 */
private val ThumbLength = 48.dp
private val ThumbThickness = 8.dp

/**
 * [content] with a thumb at its end edge that follows the list's position; dragging the thumb
 * scrolls the list. The thumb moves between [topContentPadding] and the bottom.
 */
@JvmName("VerticalFastScroller_hORMpW4")
@Composable
fun VerticalFastScroller(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    thumbAllowed: () -> Boolean = { true },
    thumbColor: Color = Color.Unspecified,
    topContentPadding: Dp = 0.dp,
    endContentPadding: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // BoxWithConstraints exposes maxHeight, which sets the length of the track.
    BoxWithConstraints(modifier) {
        content()
        val count = listState.layoutInfo.totalItemsCount
        // The thumb is skipped when thumbAllowed returns false or the list is empty, but content
        // is still drawn.
        if (!thumbAllowed() || count == 0) return@BoxWithConstraints
        val density = LocalDensity.current
        // The track in pixels is the height less the top padding and the thumb length, kept at
        // least 1 so the divisions below never divide by zero. For example, 600 dp high with no
        // padding gives 552 dp.
        val track = with(density) { (maxHeight - topContentPadding - ThumbLength).toPx() }.coerceAtLeast(1f)
        val fraction by remember(listState) {
            derivedStateOf {
                // fraction is the first visible index over the index where the last page begins.
                // With 100 items and 10 visible, first index 45 gives 45 / 90 = 0.5.
                // derivedStateOf signals readers only when this result changes.
                val last = (listState.layoutInfo.totalItemsCount - listState.layoutInfo.visibleItemsInfo.size).coerceAtLeast(1)
                (listState.firstVisibleItemIndex.toFloat() / last).coerceIn(0f, 1f)
            }
        }
        // drag callbacks are not suspending, so scrollToItem is launched in this composition-bound
        // scope.
        val scope = rememberCoroutineScope()
        // The offset lambda is read during placement, so the thumb moves on scroll without
        // recomposing.
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = topContentPadding, end = endContentPadding)
                .offset { IntOffset(0, (track * fraction).roundToInt()) }
                .size(ThumbThickness, ThumbLength)
                .background(thumbColor.takeOrElse { MaterialTheme.colorScheme.primary }, ThumbShape)
                .pointerInput(listState, track, count) {
                    // pointerInput restarts when listState, track or count changes, so the gesture
                    // never uses a stale track length or item count.
                    detectVerticalDragGestures { change, _ ->
                        change.consume()
                        // change.position.y is relative to the thumb, which already sits at track
                        // * fraction. Adding that offset gives the finger's position on the track,
                        // and dividing by track maps it to the range 0 to 1.
                        val target = ((change.position.y + track * fraction) / track).coerceIn(0f, 1f)
                        // The target is spread over all items. With 100 items, a target of 0.5
                        // gives round(49.5) = 50, so the list scrolls to item 50.
                        scope.launch { listState.scrollToItem((target * (count - 1)).roundToInt()) }
                    }
                },
        )
    }
}
