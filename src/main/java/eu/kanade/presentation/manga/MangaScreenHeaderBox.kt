/*
 * Builds the manga screen's header as one vertically scrolling column. It holds the info box, the
 * action row, an optional translation status block with a follow switch, an optional resume nudge
 * card and the expandable description. Data comes from the Success state's manga, chapters and
 * source, plus the constructor values and callbacks. Derived values are kept in the composer's
 * remembered slots: the source name, the stub-source flag, the nudge, its click handler and the
 * tags provider. The nudge, its click handler and the tags provider are rebuilt only when their
 * compared inputs change. Remembered reads and replace groups must happen in the same order on
 * every pass, because each read takes the next slot in turn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.work.`Worker$$ExternalSyntheticLambda0`
import eu.kanade.presentation.manga.components.MangaInfoHeaderKt
import eu.kanade.tachiyomi.source.SourceExtensionsKt
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.translation.ChapterFact
import ir.garbenex.translation.DetailStatus
import ir.garbenex.translation.DetailStatusKt
import ir.garbenex.translation.ResumeNudge
import ir.garbenex.ui.manga.FollowSwitchRowKt
import ir.garbenex.ui.manga.TranslationStatusBlockKt
import java.time.Instant
import tachiyomi.domain.source.model.StubSource

/**
 * Scrollable header column: info box, action row, translation status, resume nudge and description.
 */
internal class MangaScreenHeaderBox(
    private val padding: PaddingValues,
    private val success: MangaScreenModel.State.Success,
    private val onAction1: () -> Unit,
    private val onAction2: Function2<*, *, Unit>,
    private val instant: Instant?,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val status: DetailStatus?,
    private val onAction7: Function1<*, Unit>,
    private val onAction8: Function1<*, Unit>,
    private val onAction9: () -> Unit,
    private val onAction10: Function1<*, Unit>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        val gapComposer = composer as GapComposer
        // This uses the same skip rule as the fast-scroll box. When shouldExecute is false, the
        // else branch skips the whole column.
        if (gapComposer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            // The scroll state is remembered in this composer, so the header keeps its own scroll
            // position across recompositions.
            val scrollModifier =
                ImageKt.`scroll$default`(Modifier, ImageKt.rememberScrollState(gapComposer), true)
            // Padding is applied after the scroll modifier, so the bottom inset becomes space
            // inside the scrolled content rather than around the viewport. Only the bottom value
            // is non-zero.
            val paddedModifier =
                OffsetKt.`padding_qDBjuR0$default`(
                    scrollModifier,
                    0.0f,
                    0.0f,
                    0.0f,
                    padding.calculateBottomPadding_D9Ej5fM(),
                    7,
                )
            // Inlined Column layout node
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, gapComposer, 0)
            val compositeKeyHashCode = gapComposer.compositeKeyHashCode
            // The 64-bit composite key hash is folded to an Int by XOR-ing its high half into its
            // low half before it is stored on the node.
            val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(gapComposer, paddedModifier)
            val factory = ComposeUiNode.Constructor_2
            // Node start, then create-or-reuse, then the setters must run in this order. A new
            // layout node is created only while inserting; later passes reuse the existing node.
            gapComposer.startReusableNode()
            if (gapComposer.inserting) {
                gapComposer.createNode(factory)
            } else {
                gapComposer.useNode()
            }
            // These calls write the measure policy, composition locals, key hash and modifier onto
            // the node. init_impl writes the key hash only when the node is set up, unlike the
            // set_impl calls.
            Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(gapComposer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(gapComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(gapComposer, materialized, ComposeUiNode.SetModifier)

            // The top inset goes to the info box, because the bottom inset is already column
            // padding.
            val topPadding = padding.calculateTopPadding_D9Ej5fM()
            val manga = success.manga
            val chapters = success.chapters
            val source = success.source
            val empty = Composer.Empty
            // No input is compared for this slot. The name is computed on the first pass, and
            // later passes reuse it whatever source holds. The stub flag below is handled the same
            // way.
            var sourceName = gapComposer.rememberedValue()
            if (sourceName == empty) {
                sourceName = SourceExtensionsKt.`getNameForMangaInfo$default`(source)
                gapComposer.updateRememberedValue(sourceName)
            }
            var isStubSource = gapComposer.rememberedValue()
            if (isStubSource == empty) {
                isStubSource = source is StubSource
                gapComposer.updateRememberedValue(isStubSource)
            }
            // The remembered name and stub flag are cast back to String and Boolean. onAction2 is
            // also passed to the description further down.
            MangaInfoHeaderKt.MangaInfoBox_Uww_Ezs(
                topPadding,
                manga,
                sourceName as String,
                isStubSource as Boolean,
                onAction1,
                onAction2,
                null,
                gapComposer,
                27654,
            )
            // The third argument is true only for a negative manga.fetchInterval. For example, -1
            // gives true, while 0 or 7 give false.
            MangaInfoHeaderKt.MangaActionRow(
                manga.favorite,
                instant,
                manga.fetchInterval < 0,
                onAction3,
                onAction4,
                onAction5,
                onAction6,
                null,
                gapComposer,
                48,
            )
            // Every branch opens a replace group with its own key, even an empty one, so the shown
            // and hidden cases keep separate slot contents.
            if (status != null) {
                gapComposer.startReplaceGroup(1569592841)
                TranslationStatusBlockKt.TranslationStatusBlock(status, null, gapComposer, 0)
                // The follow switch appears only for InProgress or Queued. It uses onAction3, the
                // same callback the action row gets, with manga.favorite as its state.
                if (status is DetailStatus.InProgress ||
                    status is DetailStatus.Queued
                ) {
                    gapComposer.startReplaceGroup(1569780391)
                    FollowSwitchRowKt.FollowSwitchRow(0, gapComposer, null, onAction3, manga.favorite)
                    gapComposer.end(false)
                } else {
                    gapComposer.startReplaceGroup(1570042744)
                    gapComposer.end(false)
                }
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(1570068536)
                gapComposer.end(false)
            }
            // changed(chapters) runs before the slot read, so it records its slot on every pass.
            // The nudge is rebuilt when the chapter list differs, or on the first pass.
            val chaptersChanged = gapComposer.changed(chapters)
            var rememberedNudge = gapComposer.rememberedValue()
            if (chaptersChanged || rememberedNudge == empty) {
                // Each chapter item is reduced to its id, chapter number and read flag.
                // resumeNudge works from these facts alone and returns null when there is no
                // nudge.
                val facts =
                    chapters.map { item ->
                        val chapter = item.chapter
                        ChapterFact(chapter.id, chapter.chapterNumber, chapter.read)
                    }
                rememberedNudge = DetailStatusKt.resumeNudge(facts)
                gapComposer.updateRememberedValue(rememberedNudge)
            }
            // A null nudge renders nothing. The shown and hidden branches use different group
            // keys, so the composer treats them as different content.
            val nudge = rememberedNudge as ResumeNudge?
            if (nudge == null) {
                gapComposer.startReplaceGroup(1570505728)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(1570505729)
                // The click handler is rebuilt when success, the nudge's identity or onAction10
                // changes. Using `or` keeps all three checks running, so each one records its
                // slot.
                val nudgeInvalid =
                    gapComposer.changed(success) or
                        gapComposer.changedInstance(nudge) or
                        gapComposer.changed(onAction10)
                var onNudgeClick = gapComposer.rememberedValue()
                if (nudgeInvalid || onNudgeClick == empty) {
                    // MangaScreenResumeNudgeAction bundles success, the nudge and onAction10 into
                    // the card's click callback.
                    onNudgeClick = MangaScreenResumeNudgeAction(success, nudge, onAction10, 0)
                    gapComposer.updateRememberedValue(onNudgeClick)
                }
                @Suppress("UNCHECKED_CAST")
                TranslationStatusBlockKt.ResumeNudgeCard(nudge, onNudgeClick as () -> Unit, null, gapComposer, 0)
                gapComposer.end(false)
            }
            // The tags provider is built from success and rebuilt only when success changes. It is
            // passed to the description as a function, not as a value.
            val description = manga.getDescription()
            val successChanged = gapComposer.changed(success)
            var tagsProvider = gapComposer.rememberedValue()
            if (successChanged || tagsProvider == empty) {
                tagsProvider = `Worker$$ExternalSyntheticLambda0`(success, 20)
                gapComposer.updateRememberedValue(tagsProvider)
            }
            @Suppress("UNCHECKED_CAST")
            MangaInfoHeaderKt.ExpandableMangaDescription_Qu0HUUk(
                description,
                tagsProvider as () -> Any?,
                manga.notes,
                onAction7,
                onAction8,
                onAction9,
                onAction2,
                null,
                gapComposer,
                12582918,
            )
            // end(true) closes the layout node opened by startReusableNode, so it must come after
            // every child.
            gapComposer.end(true)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
