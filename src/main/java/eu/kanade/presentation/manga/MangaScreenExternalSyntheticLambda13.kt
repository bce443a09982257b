/*
 * Lays out the small manga screen's body for the padding supplied by the scaffold. It builds a
 * content block from the screen state and captured values, then wraps it in PullRefresh, which is
 * driven by the state's isRefreshingData. The Boolean f$1 is passed negated to PullRefresh and
 * unchanged into the content block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus
import tachiyomi.presentation.core.components.material.PullRefresh

/**
 * Scaffold content of the small manga screen, wrapped in a pull-to-refresh container.
 */
class MangaScreenExternalSyntheticLambda13(
    val `f$0`: MangaScreenModel.State.Success,
    val `f$1`: Boolean,
    val `f$2`: () -> Unit,
    val `f$3`: LazyListState,
    val `f$4`: List<*>,
    val `f$5`: () -> Unit,
    val `f$6`: () -> Unit,
    val `f$7`: () -> Unit,
    val `f$8`: (Any?, Any?) -> Unit,
    val `f$9`: () -> Unit,
    val `f$10`: DetailStatus,
    val `f$11`: (Any?) -> Unit,
    val `f$12`: (Any?) -> Unit,
    val `f$13`: () -> Unit,
    val `f$14`: List<*>,
    val `f$15`: Map<*, *>,
    val `f$16`: (Any?, Any?, Any?) -> Unit,
    val `f$17`: (Any?) -> Unit,
    val `f$18`: AccessConfigDto,
    val `f$19`: Boolean,
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // The padding is compared here only when the caller left bits 1 and 2 unset; 4 is merged
        // in if it changed, 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as GapComposer).changed(contentPadding)) 4 else 2
        }
        // For example, changed = 16 with unchanged padding makes dirty 18, and 18 and 0x13 = 18,
        // so the body may be skipped. With changed padding, dirty is 20, giving 16, so it runs.
        val parametersChanged = (dirty and 0x13) != 18
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(parametersChanged, dirty and 1)) {
            // Only the top inset is taken here; the full padding values also go into the content
            // block.
            val topPadding = contentPadding.calculateTopPadding()
            val state = `f$0`
            val isRefreshingData = state.isRefreshingData
            val disablePullRefresh = `f$1`
            // The indicator padding keeps the top inset alone, with zero on the other sides.
            val indicatorPadding = PaddingValues(top = topPadding)
            val content = MangaScreenExternalSyntheticLambda24(
                state, `f$3`, topPadding, contentPadding, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`,
                `f$11`, `f$12`, disablePullRefresh, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`,
            )
            // The fixed key lets the wrapper keep its identity across passes while its block is
            // replaced by the new content instance.
            val composableContent = rememberComposableLambda(-1009414734, content, gapComposer)
            // Pulling is enabled only when f$1 is false; f$2 is passed straight through.
            PullRefresh(
                isRefreshingData, !disablePullRefresh, `f$2`, null, indicatorPadding, composableContent,
                gapComposer, 196608, 8,
            )
        } else {
            // When skipping, the composer still has to move past this group so the slot table
            // stays aligned.
            gapComposer.skipToGroupEnd()
        }
    }
}
