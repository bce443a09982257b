/*
 * Bundles thirteen UI callbacks into one two-argument function object: each secondary constructor
 * fixes `classId`, places its named arguments into the four untyped slots plus `flag`, and
 * `invoke` switches on `classId` to cast them back. Most branches treat the arguments as a
 * `Composer` and a change bitmask. Branches 0, 4, 5, 6 and 11 build their own layouts: an article
 * preview card, a dialog confirm button, a chapter-list floating button, an article action bar and
 * an update sheet. Branch 1 instead accumulates a drag `Offset` and moves a text selection handle.
 * The other branches forward their stored values to a single existing composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.FabVisibleModifier
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.glance.text.TextKt

import coil3.size.`ViewSizeResolver$_CC`

import com.mohamedrejeb.richeditor.ui.material3.RichTextEditorColors
import com.mohamedrejeb.richeditor.ui.material3.RichTextEditorDefaults

import eu.kanade.presentation.category.components.ComposableSingletonsCategoryDialogsKt
import eu.kanade.presentation.manga.ChapterSettingsDialogKtLambda15
import eu.kanade.presentation.manga.ComposableSingletonsMangaScreenKt
import eu.kanade.presentation.manga.components.ActionsPill
import eu.kanade.presentation.manga.components.MarkdownRender
import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel

import ir.garbenex.alerts.AlertList
import ir.garbenex.feedback.PrimaryButton
import ir.garbenex.home.HomeSupporterKtLambda3
import ir.garbenex.home.HomeUiKtLambda2
import ir.garbenex.onboarding.NotifAskSheet
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.subscription.CtaKind
import ir.garbenex.subscription.PlanDto
import ir.garbenex.subscription.StickyCta
import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.supporter.SupporterWallTeaser
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.update.ComposableSingletonsUpdateSheetKt
import ir.garbenex.update.VersionPill
import ir.tapsell.sdk.AppIcons

import java.time.Instant

import kotlin.jvm.internal.Ref

import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor

import tachiyomi.domain.release.model.Release
import tachiyomi.presentation.core.components.material.IconToggleButtonKt
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.i18n.PersianFormatKt

/**
 * Shared callback holder; [classId] selects which composable body or drag handler runs.
 */
class NewsFeedCardsLambda8(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : Function2<Any?, Any?, Unit> {

    /**
     * Runs the body chosen by `classId`, casting each slot back to the type its constructor put
     * there. A slot holding any other type throws `ClassCastException`. The composable branches
     * take `param1` as the composer and `param2` as the change bits. Branch 1 reads only `param2`,
     * as a drag delta. Branches 2, 3, 7 through 10 and the default branch ignore `param2` and pass
     * a fixed flag value to `updateChangedFlags`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?) {
        // These arrangement and alignment values are read once here and shared by branches 0, 6
        // and 11. The other branches ignore them.
        val start = Arrangement.Start
        val centerVertically = Alignment.CenterVertically
        val startHorizontal = Alignment.Start
        val top = Arrangement.Top
        val topVertical = Alignment.Top
        // Values 0 to 11 each have their own branch. The default branch handles 12, which only the
        // `IconToggleButton` constructor sets, and would also catch any other value passed through
        // the generic constructor.
        when (classId) {
            // Article card: `first` is the article, `second` an optional item-count text, `third`
            // the colour scheme and `fourth` a list of image URLs. `flag` is handed to every
            // `ArticleImage` call.
            0 -> {
                val dto = first as ArticleDto
                val itemsCount = second as String?
                val scheme = third as ColorScheme
                val images = fourth as List<*>
                val changed = param2 as Int
                val composer = param1 as GapComposer
                // The body runs unless the low two bits of `changed` equal 2 and `shouldExecute`
                // lets the group be skipped. When skipped, `skipToGroupEnd` keeps the previously
                // emitted nodes in place.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = Modifier.Companion
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 14.0f)
                    val policy = ColumnKt.columnMeasurePolicy(top, startHorizontal, composer, 0)
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an `Int` by xoring its high and low halves.
                    // For example, a hash of 0x0000000100000002 gives 1 xor 2 = 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Each layout node follows one order: open a reusable node, create it on first
                    // insertion or reuse the existing one, then set measure policy, locals, key
                    // hash and modifier. Every such opening must be balanced by
                    // `composer.end(true)`. This outer column is closed at the last `end(true)` of
                    // the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // These setters act on the node just created or reused. They must therefore
                    // come after the `createNode`/`useNode` choice, or they would write to the
                    // wrong node.
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, keyHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)

                    // Header row: format pill, spacer and optional item count
                    val headerPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                        centerVertically,
                        composer,
                        54,
                    )
                    // Hash, locals and modifier are read again for the nested header row, because
                    // the key hash differs at each nesting level. This row is closed by the
                    // `end(true)` after the count group.
                    val headerHash = composer.compositeKeyHashCode
                    val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                    val headerLocalMap = composer.currentCompositionLocalScope()
                    val headerModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, headerLocalMap, setLocals)
                    `ViewSizeResolver$_CC`.m(headerKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, headerModifier, setModifier)
                    // The pill's format is computed from the article by
                    // `NewsRouting.getNewsFormat`, so it changes whenever the article does.
                    FormatPill(NewsRouting.getNewsFormat(dto), null, null, composer, 0, 6)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // An empty box with weight 1 takes all leftover row width. This pushes the
                    // optional count and arrow to the far end of the header, while the row
                    // arrangement keeps 8dp between children.
                    BoxKt.Box(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        composer,
                        0,
                    )
                    // Both outcomes open a replace group, with different keys, and the null case
                    // leaves its group empty. This lets the composer tell the two shapes apart
                    // when a count appears or disappears, instead of mismatching later siblings.
                    if (itemsCount != null) {
                        composer.startReplaceGroup(-1873224688)
                        // The count text fills the single argument of the `news_items_count`
                        // resource. It is shown as given and is not parsed as a number.
                        val countText = LocalizeKt.stringResource(
                            eu.kanade.tachiyomi.R.string.news_items_count,
                            arrayOf<Any>(itemsCount),
                            composer,
                        )
                        val countSize = TextKt.getSp(11.5)
                        val countWeight = FontWeight.Bold
                        androidx.compose.material3.TextKt.Text_Nvy7gAk(
                            countText, null, scheme.onSurfaceVariant, countSize, null,
                            countWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0,
                            262058,
                        )
                        // A 16dp right-arrow icon follows the count in the same `onSurfaceVariant`
                        // colour, so the two read as one link-like unit.
                        val keyboardArrowRight = AppIcons.getKeyboardArrowRight()
                        val onSurfaceVariant = scheme.onSurfaceVariant
                        IconKt.Icon_ww6aTOc_2(
                            keyboardArrowRight, null, SizeKt.size_3ABfNKs(companion, 16.0f),
                            onSurfaceVariant, composer, 432, 0,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1872905636)
                        composer.end(false)
                    }
                    // Closes the header row node opened for the format pill, so the title below
                    // becomes a child of the outer column.
                    composer.end(true)

                    // The title passes through `isolateLatinRuns` before display. It is drawn at
                    // 15sp, with 24sp line height and extra-bold weight.
                    val title = isolateLatinRuns(dto.title)
                    val titleSize = TextKt.getSp(15)
                    val titleLineHeight = TextKt.getSp(24)
                    val titleWeight = FontWeight.ExtraBold
                    // The padding adds 8dp above and 12dp below the title, with no horizontal
                    // padding.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        title,
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 8.0f, 0.0f, 12.0f, 5), 0L, titleSize, null,
                        titleWeight, null, 0L, null, titleLineHeight, 2, false, 2, 0, null, null, composer, 1597488, 25008,
                        239532,
                    )

                    // Image row: single cover or numbered thumbnails
                    val imagesModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The image row fills the card width, aligns children to the top and spaces
                    // them 8dp apart. It is closed by the second-to-last `end(true)` of the
                    // branch.
                    val imagesPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                        topVertical,
                        composer,
                        6,
                    )
                    val imagesHash = composer.compositeKeyHashCode
                    val imagesKeyHash = (imagesHash xor (imagesHash ushr 32)).toInt()
                    val imagesLocalMap = composer.currentCompositionLocalScope()
                    val imagesMaterialized = AbsoluteAlignment.materializeModifier(composer, imagesModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, imagesPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, imagesLocalMap, setLocals)
                    `ViewSizeResolver$_CC`.m(imagesKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, imagesMaterialized, setModifier)
                    // With no thumbnail URLs, one cover image from `rowImage(dto)` fills the full
                    // width at 104dp high, clipped to the `Field` shape. `ArticleImage` is called
                    // with a different first argument here (0) than for thumbnails (48).
                    if (images.isEmpty()) {
                        composer.startReplaceGroup(-1491610740)
                        val imageUrl = rowImage(dto)
                        ArticleImage(
                            0, 0, composer,
                            BlurKt.clip(
                                SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 104.0f),
                                GarbenexShapes.Field,
                            ),
                            imageUrl, flag,
                        )
                        composer.end(false)
                    } else {
                        // Thumbnails share the row equally through weight 1 each. With a 336dp row
                        // and three images, two 8dp gaps leave 320dp, so each cell is about
                        // 106.7dp wide and 104dp high. Any list entry that is not a `String`
                        // throws at its cast.
                        composer.startReplaceGroup(-1491439341)
                        images.forEachIndexed { index, item ->
                            val image = item as String
                            if (!(1.0f > 0.0)) {
                                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                            }
                            // The weight and fixed height are applied before `clip`, so the
                            // rounded `Field` shape cuts the cell at its final size.
                            val cellModifier = BlurKt.clip(
                                SizeKt.height_3ABfNKs(
                                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                                    104.0f,
                                ),
                                GarbenexShapes.Field,
                            )
                            // Each thumbnail is a box aligned top-start, so the image fills the
                            // box and the number can be placed independently with `align`.
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val boxHash = composer.compositeKeyHashCode
                            val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                            val boxLocalMap = composer.currentCompositionLocalScope()
                            val boxModifier = AbsoluteAlignment.materializeModifier(composer, cellModifier)
                            val boxConstructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(boxConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater.set_impl(composer, boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                            Updater.init_impl(composer, boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                            Updater.set_impl(composer, boxModifier, ComposeUiNode.SetModifier)
                            // The image fills the whole cell through `FillWholeMaxSize`, and
                            // `flag` is passed through unchanged.
                            ArticleImage(48, 0, composer, SizeKt.FillWholeMaxSize, image, flag)
                            // The label is 1-based: index 0 shows the first number, converted to
                            // Persian digits by `toPersianDigits`.
                            val number = PersianFormatKt.toPersianDigits(index + 1)
                            val numberSize = TextKt.getSp(24)
                            val numberWeight = FontWeight.Black
                            val numberColor = Color.White
                            val alignment = Alignment.BottomEnd
                            // The number is white, 24sp, black weight, aligned to the box's
                            // bottom-end corner, with 6dp horizontal padding from the edge.
                            androidx.compose.material3.TextKt.Text_Nvy7gAk(
                                number,
                                OffsetKt.`padding_VpY3zN4$default`(
                                    with(BoxScopeInstance) { companion.align(alignment) },
                                    6.0f, 0.0f, 2,
                                ),
                                numberColor, numberSize, null, numberWeight, null, 0L, null, 0L, 0, false,
                                0, 0, null, null, composer, 1597824, 0, 262056,
                            )
                            // Closes this thumbnail's box node inside the loop, so each iteration
                            // opens and closes exactly one node.
                            composer.end(true)
                        }
                        composer.end(false)
                    }
                    // Closes the image row, and the next call closes the outer column. Swapping or
                    // dropping either would leave the node tree unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping reuses the card emitted earlier. Nothing in this branch runs until
                    // the change bits or the composer allow it.
                    composer.skipToGroupEnd()
                }
            }
            // Drag handler for a text-field selection handle. `first` holds the running drag
            // total, `fourth` the drag start position and `third` which handle moves. `param2` is
            // the latest drag delta.
            1 -> {
                val dragTotal = first as Ref.LongRef
                val selectionState = second as TextFieldSelectionState
                val handle = third as Handle
                val dragStart = fourth as Ref.LongRef
                val offset = param2 as Offset
                // Deltas are summed, so the handle position is always start plus total. For
                // example, a start of (10, 20) after deltas (3, 0) and (2, 1) gives (15, 21).
                dragTotal.element = Offset.plus_MK_Hz9U(dragTotal.element, offset.packedValue)
                val textLayoutState = selectionState.textLayoutState
                val textFieldState = selectionState.textFieldState
                val layoutResult = textLayoutState.getLayoutResult()
                // Before any text layout exists, only the running total is updated, and no
                // selection change is attempted.
                if (layoutResult != null) {
                    val multiParagraph = layoutResult.multiParagraph
                    // The handle is shown at the accumulated position before offsets are computed,
                    // so `getHandleDragPosition` below reads the new position.
                    selectionState.updateHandleDragging_Uv8p0NA(
                        handle,
                        Offset.plus_MK_Hz9U(dragStart.element, dragTotal.element),
                    )
                    // `flag` picks the moving end. When true, the start comes from the drag
                    // position and the end stays at the current selection's end. When false, the
                    // start stays and the end follows the drag.
                    val startOffset = if (flag) {
                        multiParagraph.getOffsetForPosition_k_4lQ0M(selectionState.getHandleDragPosition_F1C5BW0())
                    } else {
                        (textFieldState.getVisualText().selection shr 32).toInt()
                    }
                    // A `TextRange` packs start into the high 32 bits and end into the low 32
                    // bits. A selection from 3 to 10 gives 3 from `shr 32` and 10 from the
                    // low-word mask.
                    val endOffset = if (flag) {
                        (textFieldState.getVisualText().selection and 0xffffffffL).toInt()
                    } else {
                        multiParagraph.getOffsetForPosition_k_4lQ0M(selectionState.getHandleDragPosition_F1C5BW0())
                    }
                    val previousSelection = textFieldState.getVisualText().selection
                    // Offsets are adjusted by character, accelerating to word boundaries, and
                    // `flag` is also passed to `updateSelection` here. The haptic type argument is
                    // forwarded unchanged.
                    val newSelection = selectionState.`updateSelection_QkiN0lo$foundation`(
                        textFieldState.getVisualText(),
                        startOffset, endOffset, flag,
                        SelectionAdjustment.CharacterWithWordAccelerate, false, false,
                        HapticFeedbackType(9),
                    )
                    // The new range is applied unless it would collapse a selection that was
                    // expanded. A previous range of (3, 10) with a new range of (5, 5) is dropped,
                    // while a previous (4, 4) accepts any result.
                    if (TextRange.getCollapsed_impl(previousSelection) || !TextRange.getCollapsed_impl(newSelection)) {
                        textFieldState.selectCharsIn_5zc_tL8(newSelection)
                    }
                }
            }
            // Tri-state checkbox: the stored state, click callback, modifier and colours go
            // straight to `TriStateCheckbox`, and `flag` takes the enabled position.
            2 -> {
                val state = first as ToggleableState
                val onClick = second as Function0<Unit>
                val modifier = third as Modifier
                val colors = fourth as CheckboxColors
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                CardKt.TriStateCheckbox(state, onClick, modifier, flag, colors, composer, updateChangedFlags)
            }
            // Calls `FilledContainerBox` on the stored `RichTextEditorDefaults` instance, with
            // `flag` as its first argument and the stored interaction source, colours and shape
            // after it.
            3 -> {
                val defaults = first as RichTextEditorDefaults
                val interactionSource = second as InteractionSource
                val colors = third as RichTextEditorColors
                val shape = fourth as Shape
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(196609)
                defaults.FilledContainerBox(flag, interactionSource, colors, shape, composer, updateChangedFlags)
            }
            // Dialog confirm button: `third` and `fourth` are mutable states, and `flag` is the
            // `locked` value from the constructor.
            4 -> {
                val onConfirm = first as Function1<*, *>
                val onDismiss = second as Function0<Unit>
                val canConfirm = third as MutableState<*>
                val inputState = fourth as MutableState<*>
                val changed = param2 as Int
                val composer = param1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The button is enabled only when `canConfirm` holds `true` and the dialog is
                    // not locked. A non-Boolean state value throws at the cast.
                    val enabled = (canConfirm.value as Boolean) && !flag
                    // `or` rather than `||` makes both `changed` calls run, so the composer
                    // records both comparisons every time.
                    val invalid = composer.changed(onConfirm) or composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    // The click callback is rebuilt only when `onConfirm` or `onDismiss` changes,
                    // or when nothing has been stored yet. Otherwise the remembered instance is
                    // reused.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ChapterSettingsDialogKtLambda15(onConfirm, onDismiss, inputState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, enabled, null, null, null,
                        ComposableSingletonsCategoryDialogsKt.`lambda$90481596`, composer, 805306368, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Small extended floating button for the chapter list. `flag` is `fabDisabled` from
            // the constructor. `fourth` is the chapter list and `third` the loaded screen state.
            5 -> {
                val chapters = fourth as List<ChapterList.Item>
                val listState = first as LazyListState
                val onClick = second as Function0<Unit>
                val success = third as MangaScreenModel.State.Success
                val changed = param2 as Int
                val composer = param1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Visibility is recomputed only when the chapter list changes, so scrolling
                    // alone does not rescan the chapters.
                    val chaptersChanged = composer.changed(chapters)
                    var remembered = composer.rememberedValue()
                    if (chaptersChanged || remembered === Composer.Empty) {
                        // Visible only when an unread chapter exists and the fab is not suppressed
                        var hasUnread = false
                        // The scan stops at the first unread chapter. `[read, unread]` with `flag`
                        // false yields true, while an all-read or empty list, or `flag` true,
                        // yields false.
                        for (index in 0 until chapters.size) {
                            if (!chapters[index].chapter.read) {
                                hasUnread = !flag
                                break
                            }
                        }
                        remembered = hasUnread
                        composer.updateRememberedValue(remembered)
                    }
                    val visible = remembered as Boolean
                    // The button is expanded after a backward scroll, or when the list cannot
                    // scroll forward or backward, which means it sits at either end.
                    val expanded = listState.scrollableState.lastScrolledBackward || !listState.canScrollForward ||
                        !listState.canScrollBackward
                    // `FabVisibleModifier` receives the remembered visibility and 0.2f, so hiding
                    // is done by this modifier rather than by removing the button.
                    val modifier = FabVisibleModifier(0.2f, visible)
                    FloatingActionButtonKt.SmallExtendedFloatingActionButton_ElI5_7k(
                        Expect_jvmKt.rememberComposableLambda(558424191, HomeUiKtLambda2(success, 4), composer),
                        ComposableSingletonsMangaScreenKt.`lambda$908051038`, onClick, modifier, expanded, null, 0L,
                        0L, null, composer, 54,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Article bottom bar: a full-width row with 4dp padding plus navigation-bar insets. A
            // back pill sits on one side and a share and font pill on the other.
            6 -> {
                val onBack = first as Function0<Unit>
                val onShare = second as Function0<Unit>
                val onFontMinus = third as Function0<Unit>
                val onFontChange = fourth as Function1<*, *>
                val changed = param2 as Int
                val composer = param1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // `navigationBarsPadding` is applied outside the 4dp padding, so the system
                    // bar inset is added on top of it.
                    val modifier = OffsetKt.navigationBarsPadding(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 4.0f),
                    )
                    val policy = RowKt.rowMeasurePolicy(start, topVertical, composer, 0)
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The back pill's content is a remembered composable lambda that captures
                    // `onBack`, so it keeps its identity across recompositions.
                    ActionsPill(
                        Expect_jvmKt.rememberComposableLambda(-1461246963, ArticleScreenKtLambda0(onBack, 9), composer),
                        composer,
                        6,
                    )
                    // A weight-1 spacer pushes the second pill to the far end of the row.
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    // Share, font-minus and font-change callbacks and `flag` are all captured by
                    // one remembered lambda for the second pill.
                    ActionsPill(
                        Expect_jvmKt.rememberComposableLambda(
                            138769270,
                            HomeSupporterKtLambda3(onShare, onFontMinus, onFontChange, flag),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    // Closes the bar row opened at the start of the branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Alert list: the constructor stores `now` in `first` and the alerts in `fourth`, and
            // `flag` is its `refreshing` argument.
            7 -> {
                val alerts = fourth as List<Nothing>
                val now = first as Instant
                val onOpen = second as Function0<Unit>
                val onDismiss = third as Function1<Any?, Unit>
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                AlertList(alerts, now, flag, onOpen, onDismiss, composer, updateChangedFlags)
            }
            // Notification prompt: `second` holds the optional last-denied text, and `flag` is the
            // constructor's `checking` value.
            8 -> {
                val lastDenied = second as String?
                val onAllow = first as Function0<Unit>
                val onLater = third as Function0<Unit>
                val onSettings = fourth as Function0<Unit>
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                NotifAskSheet(lastDenied, flag, onAllow, onLater, onSettings, composer, updateChangedFlags)
            }
            // Sticky call-to-action: forwards the kind, plan, click callback and modifier, with
            // `flag` in the `busy` position.
            9 -> {
                val cta = first as CtaKind
                val plan = second as PlanDto
                val onClick = third as Function0<Unit>
                val modifier = fourth as Modifier
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                StickyCta(cta, plan, flag, onClick, modifier, composer, updateChangedFlags)
            }
            // Supporter teaser: unlike most forwarding branches, this one passes a different fixed
            // value to `updateChangedFlags`.
            10 -> {
                val wall = first as SupporterWallDto
                val onOpen = second as Function0<Unit>
                val onAction = third as Function0<Unit>
                val modifier = fourth as Modifier
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(24577)
                SupporterWallTeaser(wall, flag, onOpen, onAction, modifier, composer, updateChangedFlags)
            }
            // Update sheet: `first` downloads, `second` dismisses, `third` is the release shown as
            // latest and `fourth` the changelog list. `flag` is the `mandatory` value, and it
            // hides both dismiss controls.
            11 -> {
                val changelog = fourth as List<Release>
                val onDownload = first as Function0<Unit>
                val onDismiss = second as Function0<Unit>
                val release = third as Release
                val changed = param2 as Int
                val composer = param1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = Modifier.Companion
                    // The sheet column fills the width with 16dp horizontal padding, and every
                    // section below inherits that inset.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2)
                    val policy = ColumnKt.columnMeasurePolicy(top, startHorizontal, composer, 0)
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, keyHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)

                    // Title row with optional close button
                    val titleRowModifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f),
                        0.0f, 6.0f, 0.0f, 10.0f, 5,
                    )
                    // The title row centres its children vertically and is padded 6dp above and
                    // 10dp below.
                    val titleRowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val titleRowHash = composer.compositeKeyHashCode
                    val titleRowKeyHash = (titleRowHash xor (titleRowHash ushr 32)).toInt()
                    val titleRowLocalMap = composer.currentCompositionLocalScope()
                    val titleRowMaterialized = AbsoluteAlignment.materializeModifier(composer, titleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, titleRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, titleRowLocalMap, setLocals)
                    `ViewSizeResolver$_CC`.m(titleRowKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, titleRowMaterialized, setModifier)
                    // The icon is drawn in the current scheme's primary colour, read from
                    // `LocalColorScheme` at composition time.
                    val newReleases = ChangeList.getNewReleases()
                    val local = ColorSchemeKt.LocalColorScheme
                    val primary = composer.consume(local).primary
                    // The icon is 22dp and is followed by an 8dp spacer before the weighted title.
                    IconKt.Icon_ww6aTOc_2(
                        newReleases, null, SizeKt.size_3ABfNKs(companion, 22.0f), primary,
                        composer, 432, 0,
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    val title = LocalizeKt.stringResource(
                        composer,
                        eu.kanade.tachiyomi.R.string.garbenex_update_sheet_title,
                    )
                    val titleSize = TextKt.getSp(18)
                    val titleWeight = FontWeight.ExtraBold
                    val onSurface = composer.consume(local).onSurface
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        title, LayoutWeightElement(1.0f, true),
                        onSurface, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        1597440, 0, 262056,
                    )
                    // The close button appears only when the update is not mandatory. The empty
                    // replace group in the other branch keeps the group structure stable when
                    // `flag` flips.
                    if (!flag) {
                        composer.startReplaceGroup(1079809472)
                        CardKt.IconButton(
                            onDismiss, null, false, null, null,
                            ComposableSingletonsUpdateSheetKt.`_lambda$_309772652`, composer, 1572864, 62,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1080290933)
                        composer.end(false)
                    }
                    composer.end(true)

                    // Current and latest version pills
                    val versionsPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                        topVertical,
                        composer,
                        6,
                    )
                    // The version row spaces its two pills 8dp apart and is closed right after the
                    // second pill.
                    val versionsHash = composer.compositeKeyHashCode
                    val versionsKeyHash = (versionsHash xor (versionsHash ushr 32)).toInt()
                    val versionsLocalMap = composer.currentCompositionLocalScope()
                    val versionsMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, versionsPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, versionsLocalMap, setLocals)
                    `ViewSizeResolver$_CC`.m(versionsKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, versionsMaterialized, setModifier)
                    // The current-version pill passes `false` as its third argument, and the
                    // latest-version pill passes `true`.
                    VersionPill(
                        LocalizeKt.stringResource(
                            composer,
                            eu.kanade.tachiyomi.R.string.garbenex_update_sheet_current_version_label,
                        ),
                        "1.17.0",
                        false,
                        composer,
                        384,
                    )
                    // The latest version comes from the stored `Release`, not from the changelog
                    // list.
                    VersionPill(
                        LocalizeKt.stringResource(
                            composer,
                            eu.kanade.tachiyomi.R.string.garbenex_update_sheet_latest_version_label,
                        ),
                        release.version,
                        true,
                        composer,
                        384,
                    )
                    composer.end(true)
                    // A 14dp gap separates the version pills from the changelog.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 14.0f))

                    // Changelog entries, separated by dividers
                    composer.startReplaceGroup(1736833169)
                    // Each changelog entry shows its version in bold primary colour, with 4dp top
                    // padding except the first entry, which has none. An empty list renders no
                    // entries and no dividers.
                    changelog.forEachIndexed { index, entry ->
                        val version = entry.version
                        val versionSize = TextKt.getSp(14)
                        val versionWeight = FontWeight.Bold
                        val entryLocal = ColorSchemeKt.LocalColorScheme
                        val entryPrimary = composer.consume(entryLocal).primary
                        androidx.compose.material3.TextKt.Text_Nvy7gAk(
                            version,
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, if (index == 0) 0.0f else 4.0f, 0.0f, 2.0f, 5),
                            entryPrimary, versionSize, null, versionWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597440, 0, 262056,
                        )
                        val info = entry.info
                        // The regex removes everything from the first `---` that is followed
                        // somewhere by `Checksums` through to the end. `\R` is needed because `.`
                        // does not match line breaks. For example, `Fixes\n---\n###
                        // Checksums\nabc` becomes `Fixes\n`. Text without `Checksums` is left
                        // unchanged.
                        MarkdownRender(
                            Regex("---(\\R|.)*Checksums(\\R|.)*").replace(info, ""),
                            null, GFMFlavourDescriptor(), null, false, composer, 0, 26,
                        )
                        // Dividers go only between entries, so three entries produce two dividers,
                        // with 10dp vertical padding in the `outlineVariant` colour.
                        if (index != changelog.lastIndex) {
                            composer.startReplaceGroup(-715916304)
                            val dividerModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 10.0f, 1)
                            CardKt.HorizontalDivider_9IZ8Weo(
                                0.0f, 6, 2,
                                composer.consume(entryLocal).outlineVariant, composer, dividerModifier,
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-715700079)
                            composer.end(false)
                        }
                    }
                    // Closes the replace group around the whole changelog loop, which must be
                    // balanced before the button section starts.
                    composer.end(false)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // The download button is always shown, whether or not the update is mandatory.
                    PrimaryButton(
                        LocalizeKt.stringResource(
                            composer,
                            eu.kanade.tachiyomi.R.string.garbenex_update_sheet_download_install,
                        ),
                        true,
                        false,
                        onDownload,
                        composer,
                        432,
                    )
                    // A full-width dismiss text button follows only for optional updates, again
                    // with an empty group when hidden.
                    if (!flag) {
                        composer.startReplaceGroup(-1991687926)
                        CardKt.TextButton(
                            onDismiss, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null,
                            ComposableSingletonsUpdateSheetKt.`lambda$92289849`, composer, 805306416, 508,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1991496687)
                        composer.end(false)
                    }
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // Closes the sheet column after the trailing 16dp spacer.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Icon toggle button: `flag` is the `checked` value, and `second` and `third` are
                // cast in the order the constructor stored them.
                val onCheckedChange = first as Function1<Boolean, Unit>
                val icon = third as ImageVector
                val contentDescription = second as String
                val modifier = fourth as Modifier
                val composer = param1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(24577)
                IconToggleButtonKt.IconToggleButton(
                    flag, onCheckedChange, icon, contentDescription, modifier, composer,
                    updateChangedFlags,
                )
            }
        }
    }

    /**
     * Each specialised constructor fixes `classId` and maps its arguments into slots. Here the CTA
     * maps to `first`, the plan to `second`, the click to `third`, the modifier to `fourth` and
     * `busy` to `flag`. The `changed` argument is accepted but not stored, here and in every
     * constructor that takes it.
     */
    constructor(
        cta: CtaKind,
        plan: PlanDto,
        busy: Boolean,
        onClick: Function0<Unit>,
        modifier: Modifier,
        changed: Int,
    ) : this(9, cta, plan, onClick, modifier, busy)

    /**
     * Sets `classId` 2, storing the checkbox state, click, modifier and colours in slot order,
     * with `enabled` as `flag`.
     */
    constructor(
        state: ToggleableState,
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        colors: CheckboxColors,
        changed: Int,
    ) : this(2, state, onClick, modifier, colors, enabled)

    /**
     * Generic form that takes `classId` last and stores the slots in the order given. Any value
     * without its own branch falls to the default icon-toggle branch.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        classId: Int,
    ) : this(classId, first, second, third, fourth, flag)

    /**
     * Sets `classId` 8. `onAllow` goes in `first` and `lastDenied` in `second`, which matches the
     * order branch 8 casts them back.
     */
    constructor(
        lastDenied: String?,
        checking: Boolean,
        onAllow: Function0<Unit>,
        onLater: Function0<Unit>,
        onSettings: Function0<Unit>,
        changed: Int,
    ) : this(8, onAllow, lastDenied, onLater, onSettings, checking)

    /**
     * Sets `classId` 5. The list state goes in `first`, the click in `second`, the success state
     * in `third` and the chapters in `fourth`. `fabDisabled` becomes `flag`.
     */
    constructor(
        chapters: List<ChapterList.Item>,
        listState: LazyListState,
        onClick: Function0<Unit>,
        fabDisabled: Boolean,
        success: MangaScreenModel.State.Success,
    ) : this(5, listState, onClick, success, chapters, fabDisabled)

    /**
     * Sets `classId` 7, moving `alerts` to the fourth slot and `now` to the first, with
     * `refreshing` as `flag`.
     */
    constructor(
        alerts: List<*>,
        now: Instant,
        refreshing: Boolean,
        onOpen: Function0<Unit>,
        onDismiss: Function1<*, *>,
        changed: Int,
    ) : this(7, now, onOpen, onDismiss, alerts, refreshing)

    /**
     * Sets `classId` 11, with the download and dismiss callbacks first, then the release, then the
     * changelog. `mandatory` becomes `flag`.
     */
    constructor(
        changelog: List<Release>,
        onDownload: Function0<Unit>,
        mandatory: Boolean,
        onDismiss: Function0<Unit>,
        release: Release,
    ) : this(11, onDownload, onDismiss, release, changelog, mandatory)

    /**
     * Sets `classId` 12, which only the default branch of `invoke` handles. The content
     * description goes in `second` and the icon in `third`.
     */
    constructor(
        checked: Boolean,
        onCheckedChange: Function1<Boolean, Unit>,
        icon: ImageVector,
        contentDescription: String,
        modifier: Modifier,
        changed: Int,
    ) : this(12, onCheckedChange, contentDescription, icon, modifier, checked)

    /**
     * Sets `classId` 4. `locked` becomes `flag`, which disables the confirm button whatever
     * `canConfirm` holds.
     */
    constructor(
        locked: Boolean,
        onConfirm: Function1<*, *>,
        onDismiss: Function0<Unit>,
        canConfirm: MutableState<*>,
        inputState: MutableState<*>,
    ) : this(4, onConfirm, onDismiss, canConfirm, inputState, locked)
}
