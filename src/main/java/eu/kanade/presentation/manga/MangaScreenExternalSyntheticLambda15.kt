/*
 * Builds the large manga screen's content as a TwoPanelBox. The scaffold's start and end insets
 * become horizontal padding on the box, while the full padding values are passed into both panel
 * blocks. The screen state and the f$16 callback are shared by both panels; the other fields are
 * split between the first panel block and the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.translation.DetailStatus
import java.time.Instant
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.presentation.core.components.TwoPanelBox

/**
 * Two-panel content of the large manga screen, padded horizontally by the scaffold insets.
 */
class MangaScreenExternalSyntheticLambda15(
    val `f$0`: PaddingValues,
    val `f$1`: LayoutDirection,
    val `f$2`: MangaScreenModel.State.Success,
    val `f$3`: () -> Unit,
    val `f$4`: (Any?, Any?) -> Unit,
    val `f$5`: Instant,
    val `f$6`: () -> Unit,
    val `f$9`: () -> Unit,
    val `f$10`: () -> Unit,
    val `f$11`: () -> Unit,
    val `f$12`: DetailStatus,
    val `f$13`: (Any?) -> Unit,
    val `f$14`: (Any?) -> Unit,
    val `f$15`: () -> Unit,
    val `f$16`: (Any?) -> Unit,
    val `f$17`: LazyListState,
    val `f$18`: List<*>,
    val `f$19`: Boolean,
    val `f$20`: () -> Unit,
    val `f$21`: List<*>,
    val `f$22`: LibraryPreferences.ChapterSwipeAction,
    val `f$23`: LibraryPreferences.ChapterSwipeAction,
    val `f$24`: (Any?, Any?) -> Unit,
    val `f$25`: (Any?, Any?, Any?) -> Unit,
    val `f$26`: (Any?, Any?) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed = 2 gives 2 and 3 = 2, so the body may be skipped; a value of 0, 1
        // or 3 in the low two bits forces it to run.
        val parametersChanged = (changed and 3) != 2
        val gapComposer = composer as GapComposer
        // The cast assumes the runtime composer is a GapComposer; any other Composer throws
        // ClassCastException.
        if (gapComposer.shouldExecute(parametersChanged, changed and 1)) {
            val contentPadding = `f$0`
            val layoutDirection = `f$1`
            // Start and end are resolved against the layout direction, so in right-to-left layouts
            // the start inset is applied on the right edge.
            val startPadding = contentPadding.calculateStartPadding(layoutDirection)
            val endPadding = contentPadding.calculateEndPadding(layoutDirection)
            // The top and bottom insets are left off this modifier; only the panels receive them,
            // through contentPadding.
            val modifier = Modifier.padding(start = startPadding, end = endPadding)
            val state = `f$2`
            // The same callback goes to both panels, so either one can trigger it.
            val sharedCallback = `f$16`
            // Each panel block gets its own fixed key, which keeps the wrapper's identity across
            // passes while the freshly built block with current values replaces the old one.
            TwoPanelBox(
                rememberComposableLambda(
                    1750453152,
                    MangaScreenExternalSyntheticLambda34(
                        contentPadding, state, `f$3`, `f$4`, `f$5`, `f$6`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`,
                        `f$14`, `f$15`, sharedCallback,
                    ),
                    gapComposer,
                ),
                rememberComposableLambda(
                    601749793,
                    MangaScreenExternalSyntheticLambda35(
                        `f$17`, contentPadding, `f$18`, `f$19`, `f$20`, state, `f$21`, `f$22`, `f$23`,
                        sharedCallback, `f$24`, `f$25`, `f$26`,
                    ),
                    gapComposer,
                ),
                modifier, null, gapComposer, 54,
            )
        } else {
            // When skipping, the composer still has to move past this group so the slot table
            // stays aligned for later passes.
            gapComposer.skipToGroupEnd()
        }
    }
}
