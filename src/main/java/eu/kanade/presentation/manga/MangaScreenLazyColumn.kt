/*
 * Supplies the manga screen's scroll content: a full-height lazy column driven by the shared
 * LazyListState and padded by the side and bottom insets. Its item content is a
 * MangaScreenLazyColumnItems object built from the Success state, the chapter lists, the status,
 * the map, the access config and the callbacks. That object is kept in the composer's remembered
 * slot and rebuilt only when a checked constructor value differs from the last pass. Otherwise the
 * stored instance is handed to LazyColumn again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import _COROUTINE.CoroutineDebuggingKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus

/**
 * Manga scroll content lambda: a full-height lazy column holding the details and the chapter list.
 */
internal class MangaScreenLazyColumn(
    private val state: LazyListState,
    private val padding: PaddingValues,
    private val layoutDirection: LayoutDirection,
    private val success: MangaScreenModel.State.Success,
    private val chapterItems: List<*>,
    private val heightOffset: Float?,
    private val fraction: Float,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: Function2<*, *, Unit>,
    private val onAction5: () -> Unit,
    private val status: DetailStatus,
    private val onAction6: Function1<*, Unit>,
    private val label: String,
    private val onAction7: Function1<*, Unit>,
    private val flag: Boolean,
    private val onAction8: () -> Unit,
    private val otherItems: List<*>,
    private val map: Map<*, *>,
    private val onAction9: Function3<*, *, *, Unit>,
    private val onAction10: Function1<*, Unit>,
    private val dto: AccessConfigDto,
    private val flag1: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // The body runs only when shouldExecute agrees with the changed mask. Otherwise the whole
        // group is skipped.
        if (gapComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Height fills the parent fully, while width is left to the list's own sizing.
            val modifier = SizeKt.fillMaxHeight(Modifier, 1.0f)
            // Horizontal and bottom insets only; the top inset is left to the list content
            val contentPadding =
                OffsetKt.`PaddingValues_a9UjIt4$default`(
                    OffsetKt.calculateStartPadding(padding, layoutDirection),
                    0.0f,
                    OffsetKt.calculateEndPadding(padding, layoutDirection),
                    padding.calculateBottomPadding_D9Ej5fM(),
                    2,
                )
            // Uses `or` rather than `||` so every changed() call runs and records its slot on each
            // pass; short-circuiting would shift later slots. state, padding and layoutDirection
            // are not checked here.
            val invalid =
                gapComposer.changed(success) or
                    // The lists, status, map and dto use changedInstance, which compares by
                    // identity, so a new but equal list still rebuilds the items. The other values
                    // go through changed, which compares by equality.
                    gapComposer.changedInstance(chapterItems) or
                    gapComposer.changed(heightOffset) or
                    gapComposer.changed(fraction) or
                    gapComposer.changed(onAction1) or
                    gapComposer.changed(onAction2) or
                    gapComposer.changed(onAction3) or
                    gapComposer.changed(onAction4) or
                    gapComposer.changed(onAction5) or
                    gapComposer.changedInstance(status) or
                    gapComposer.changed(onAction6) or
                    gapComposer.changed(label) or
                    gapComposer.changed(onAction7) or
                    gapComposer.changed(flag) or
                    gapComposer.changed(onAction8) or
                    gapComposer.changedInstance(otherItems) or
                    gapComposer.changedInstance(map) or
                    gapComposer.changed(onAction9) or
                    gapComposer.changed(onAction10) or
                    gapComposer.changed(flag1) or
                    gapComposer.changedInstance(dto)
            // A first pass finds Composer.Empty in this slot, so the items object is always built
            // then.
            var content = gapComposer.rememberedValue()
            if (invalid || content == Composer.Empty) {
                content =
                    MangaScreenLazyColumnItems(
                        status,
                        success,
                        otherItems,
                        flag1,
                        map,
                        chapterItems,
                        onAction6,
                        onAction4,
                        onAction9,
                        onAction5,
                        heightOffset,
                        fraction,
                        onAction1,
                        onAction2,
                        onAction3,
                        label,
                        onAction7,
                        flag,
                        onAction8,
                        onAction10,
                        dto,
                    )
                // Storing the instance lets later passes with no changed input reuse it.
                // LazyColumn then receives the same content object.
                gapComposer.updateRememberedValue(content)
            }
            // The remembered items object is cast to a one-argument function and passed with the
            // modifier, the shared state and the inset padding. The other arguments are null or
            // false.
            @Suppress("UNCHECKED_CAST")
            CoroutineDebuggingKt.LazyColumn(
                modifier,
                state,
                contentPadding,
                null,
                null,
                null,
                false,
                null,
                content as (Any?) -> Unit,
                gapComposer,
                6,
                504,
            )
        } else {
            // A skipped pass reads and writes no remembered value, so the stored items object
            // stays as it was.
            gapComposer.skipToGroupEnd()
        }
    }
}
