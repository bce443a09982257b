/*
 * Wraps the large-screen manga content in a pull-to-refresh container that follows the success
 * state's refreshing flag. The refresh indicator is inset sideways by the window insets for the
 * current layout direction, and from the top by the pixel height held in topBarHeight. Refreshing
 * is disabled while isLocked is true. The remaining properties are forwarded, together with the
 * padding received at invocation, to MangaScreenLargeContent.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.translation.DetailStatus
import java.time.Instant
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.presentation.core.components.material.PullRefresh

/**
 * topBarHeight is a shared mutable holder, so the indicator offset follows whatever value other
 * code writes into it.
 */
internal class MangaScreenPullRefreshContent(
    val success: MangaScreenModel.State.Success,
    val isLocked: Boolean,
    val insetsPadding: PaddingValues,
    val layoutDirection: LayoutDirection,
    val density: Density,
    val onRefresh: () -> Unit,
    val topBarHeight: MutableIntState,
    val onAction7: () -> Unit,
    val onAction8: (Any?, Any?) -> Unit,
    val lastUpdate: Instant,
    val onAction10: () -> Unit,
    val onAction13: () -> Unit,
    val onAction14: () -> Unit,
    val onAction15: () -> Unit,
    val status: DetailStatus,
    val onAction17: (Any?) -> Unit,
    val onAction18: (Any?) -> Unit,
    val onAction19: () -> Unit,
    val onAction20: (Any?) -> Unit,
    val listState: LazyListState,
    val chapters: List<*>,
    val onAction23: () -> Unit,
    val chapterItems: List<*>,
    val startAction: LibraryPreferences.ChapterSwipeAction,
    val endAction: LibraryPreferences.ChapterSwipeAction,
    val onAction27: (Any?, Any?) -> Unit,
    val onAction28: (Any?, Any?, Any?) -> Unit,
    val onAction29: (Any?, Any?) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading topBarHeight.intValue here subscribes this composable to that state, and the
        // pixel value is converted through density, so 168 px at density 3 gives 56 dp. In
        // right-to-left layouts, the start padding resolves to the right-side inset.
        PullRefresh(
            refreshing = success.isRefreshingData,
            enabled = !isLocked,
            onRefresh = onRefresh,
            indicatorPadding = PaddingValues(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                top = with(density) { topBarHeight.intValue.toDp() },
                end = insetsPadding.calculateEndPadding(layoutDirection),
            ),
        ) {
            // The arguments are positional, so this order must match MangaScreenLargeContent's
            // parameters. isLocked is passed again here. The paddingValues received at invocation
            // go to the content, while insetsPadding only shapes the indicator.
            MangaScreenLargeContent(
                paddingValues,
                layoutDirection,
                success,
                onAction7,
                onAction8,
                lastUpdate,
                onAction10,
                onAction13,
                onAction14,
                onAction15,
                status,
                onAction17,
                onAction18,
                onAction19,
                onAction20,
                listState,
                chapters,
                isLocked,
                onAction23,
                chapterItems,
                startAction,
                endAction,
                onAction27,
                onAction28,
                onAction29,
            ).invoke()
        }
    }
}
