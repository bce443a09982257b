/*
 * Builds the manga screen's top bar for a given scroll behavior. It counts the selected chapter
 * items and caches that count until the item list changes. When at least one item is selected it
 * shows MangaToolbar with the count and a set of cached action lambdas; otherwise it shows
 * NdTopBar. All cached values live in the composer's remembered slots, which are read in a fixed
 * order on every pass, so adding, removing or reordering a read shifts which value each later read
 * returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.activity.`ImmLeaksCleaner$$ExternalSyntheticLambda0`
import androidx.compose.material3.PinnedScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import eu.kanade.presentation.manga.components.MangaToolbar
import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.ui.manga.NdTopBar
import okhttp3.`Handshake$$ExternalSyntheticLambda0`

/**
 * Top bar of the manga screen: the selection toolbar while chapters are selected, else the plain top bar.
 */
class MangaScreenExternalSyntheticLambda10(
    val `f$0`: List<ChapterList.Item>,
    val `f$1`: MangaScreenModel.State.Success,
    val `f$2`: () -> Unit,
    val `f$3`: () -> Unit,
    val `f$4`: () -> Unit,
    val `f$5`: (Any?) -> Unit,
    val `f$6`: () -> Unit,
    val `f$7`: () -> Unit,
    val `f$9`: () -> Unit,
    val `f$10`: (Any?) -> Unit,
    val `f$11`: () -> Unit,
) : Function3<PinnedScrollBehavior, Composer, Int, Unit> {

    /**
     * The casts below turn remembered Any? values back into () -> Unit; they are unchecked because
     * generic function types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scrollBehavior: PinnedScrollBehavior, composer: Composer, changed: Int) {
        // This is false only when bit 0 of changed is clear and bit 4 is set. For example, changed
        // = 16 gives 16 and 0x11 = 16, so the body may be skipped, while changed = 17 or 0 forces
        // it to run.
        val parametersChanged = (changed and 0x11) != 16
        val gapComposer = composer as GapComposer
        // The cast assumes the runtime composer is a GapComposer; any other Composer throws
        // ClassCastException here.
        if (gapComposer.shouldExecute(parametersChanged, changed and 1)) {
            val items = `f$0`
            val itemsChanged = gapComposer.changed(items)
            var selectedCount = gapComposer.rememberedValue()
            // The list is compared with the one seen on the previous pass, and the count is
            // recomputed only when it differs or on the first pass, when the slot still holds
            // Composer.Empty. For example, three items with two selected give 2.
            if (itemsChanged || selectedCount === Composer.Empty) {
                selectedCount = items.count { it.selected }
                gapComposer.updateRememberedValue(selectedCount)
            }
            // The remembered count is stored boxed, so it is read back through Number.
            val selectedChapterCount = (selectedCount as Number).toInt()
            // An empty list, or one with nothing selected, yields 0 and falls through to the plain
            // top bar.
            if (selectedChapterCount > 0) {
                // The two branches use different group keys, so switching between them replaces
                // the group's content instead of reusing slots laid out for the other bar.
                gapComposer.startReplaceGroup(983717401)
                val state = `f$1`
                val title = state.manga.title
                val filterActive = state.filterActive
                val selectionHandler = `f$10`

                // Each changed call consumes its own slot, so the same handler is compared twice:
                // once for each of the two wrappers built from it with different first arguments.
                val firstHandlerChanged = gapComposer.changed(selectionHandler)
                var firstSelectionAction = gapComposer.rememberedValue()
                if (firstHandlerChanged || firstSelectionAction === Composer.Empty) {
                    firstSelectionAction = MangaScreenExternalSyntheticLambda2(8, selectionHandler)
                    gapComposer.updateRememberedValue(firstSelectionAction)
                }

                val secondHandlerChanged = gapComposer.changed(selectionHandler)
                var secondSelectionAction = gapComposer.rememberedValue()
                if (secondHandlerChanged || secondSelectionAction === Composer.Empty) {
                    secondSelectionAction = MangaScreenExternalSyntheticLambda2(9, selectionHandler)
                    gapComposer.updateRememberedValue(secondSelectionAction)
                }

                // This wrapper is rebuilt only when this callback differs from the one seen on the
                // last pass.
                val extraCallback = `f$11`
                val extraCallbackChanged = gapComposer.changed(extraCallback)
                var extraAction = gapComposer.rememberedValue()
                if (extraCallbackChanged || extraAction === Composer.Empty) {
                    extraAction = `Handshake$$ExternalSyntheticLambda0`(extraCallback, 11)
                    gapComposer.updateRememberedValue(extraAction)
                }

                // No key is checked for these two, so each is created once on first composition
                // and then reused for the life of the group.
                var constantAction = gapComposer.rememberedValue()
                if (constantAction === Composer.Empty) {
                    constantAction = `ImmLeaksCleaner$$ExternalSyntheticLambda0`(27)
                    gapComposer.updateRememberedValue(constantAction)
                }

                var secondConstantAction = gapComposer.rememberedValue()
                if (secondConstantAction === Composer.Empty) {
                    secondConstantAction = `ImmLeaksCleaner$$ExternalSyntheticLambda0`(27)
                    gapComposer.updateRememberedValue(secondConstantAction)
                }

                // The last argument marks the parameter passed as null as defaulted
                MangaToolbar(
                    title, filterActive, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$9`,
                    selectedChapterCount,
                    firstSelectionAction as () -> Unit,
                    secondSelectionAction as () -> Unit,
                    extraAction as () -> Unit,
                    constantAction as () -> Unit,
                    secondConstantAction as () -> Unit,
                    null, gapComposer, 0, 0, 1048576,
                )
                // end(false) closes the replace group opened for this branch; every
                // startReplaceGroup needs this matching call, or the slot table goes out of step.
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(984820164)
                // Only two of the captured callbacks reach this bar; the selection handler and the
                // remaining callbacks go unused in this branch.
                NdTopBar(`f$2`, `f$4`, null, gapComposer, 0)
                gapComposer.end(false)
            }
        } else {
            // When skipping, the composer still has to move past this group so that the remembered
            // slots stay aligned for the next pass.
            gapComposer.skipToGroupEnd()
        }
    }
}
