/*
 * Bundles many small Compose content bodies and one channel cleanup action into one three-argument
 * function object, with the constructor's classId picking the body. Ids 0 through 15 each cast the
 * three captured values back to their real types, take the GapComposer from p2 and an Int of
 * change flags from p3, then either emit UI or skip the whole group. Seven of these bodies (1, 3,
 * 5, 6, 7, 13 and 15) also take a scope, padding, text-field slot or scroll behavior from p1. Any
 * other id ignores p1 to p3 and hands an undelivered element back to a buffered channel's handler.
 * Every path returns Unit, so callers only use the side effects on the composer or the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ir.garbenex.news

import _COROUTINE.CoroutineDebuggingKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconKt
import androidx.compose.material3.PinnedScrollBehavior
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.glance.text.TextKt
import cafe.adriel.voyager.navigator.Navigator
import coil3.network.ConnectivityCheckerKt
import coil3.size.`ViewSizeResolver$_CC`
import eu.kanade.presentation.browse.SourcesFilterScreenKt
import eu.kanade.presentation.browse.components.`ComposableSingletons$BrowseSourceToolbarKt`
import eu.kanade.presentation.category.components.biometric.BiometricTimesContentKt
import eu.kanade.presentation.category.components.sources.`ComposableSingletons$SourceCategoryListItemKt`
import eu.kanade.presentation.components.AppBarKt
import eu.kanade.presentation.components.`AppBarKt$$ExternalSyntheticLambda34`
import eu.kanade.presentation.components.`ComposableSingletons$AppBarKt`
import eu.kanade.presentation.components.DropdownMenuKt
import eu.kanade.presentation.history.`ComposableSingletons$HistoryScreenKt`
import eu.kanade.presentation.reader.`OrientationSelectDialogKt$$ExternalSyntheticLambda1`
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreenModel
import eu.kanade.tachiyomi.ui.category.biometric.BiometricTimesScreenState
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.alerts.`AlertsScreenKt$$ExternalSyntheticLambda11`
import ir.garbenex.intro.`WhatsNewSheetKt$$ExternalSyntheticLambda1`
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.supporter.`ComposableSingletons$SupporterWallScreenKt`
import ir.garbenex.supporter.OptInRow
import ir.garbenex.supporter.SupporterWallModel
import ir.garbenex.supporter.SupporterWallModel.State as SupporterWallState
import ir.garbenex.supporter.SupporterWallScreenKt
import ir.garbenex.supporter.WallView
import ir.garbenex.translation.DetailStatus
import ir.garbenex.ui.devices.DeviceManagementModel
import ir.garbenex.ui.home.`ForYouRowsKt$$ExternalSyntheticLambda1`
import ir.garbenex.ui.manga.FollowSwitchRowKt
import ir.garbenex.ui.manga.NdCoverHeaderKt
import ir.garbenex.ui.manga.TranslationStatusBlockKt
import ir.garbenex.vote.`VoteRoundScreen$$ExternalSyntheticLambda14`
import ir.garbenex.vote.`VoteRoundScreen$Content$14$1`
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.source.model.Source
import tachiyomi.presentation.core.components.LazyListKt
import tachiyomi.presentation.core.components.material.ConstantsKt
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.screens.EmptyScreenKt
import tachiyomi.presentation.core.util.PaddingValuesKt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.OnUndeliveredElementKt
import kotlinx.coroutines.selects.SelectInstance
import okhttp3.`Handshake$$ExternalSyntheticLambda0`

/**
 * Shared three-argument lambda; [classId] selects which of the merged bodies runs.
 */
class ArticleBodyExternalSyntheticLambda4(
    @JvmField val firstCapture: Any?,
    @JvmField val classId: Int,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Same object with a different parameter order: the second capture must be a Function1 and
     * classId comes last, and both are passed on unchanged to the primary constructor.
     */
    constructor(
        firstCapture: Any?,
        thirdCapture: Any?,
        secondCapture: Function1<*, *>,
        classId: Int,
    ) : this(firstCapture, classId, secondCapture, thirdCapture)

    /**
     * Callers must pass arguments in Compose's order: p1 is the receiver or leading parameter
     * (null when unused), p2 the current composer, p3 the change-flag Int. A wrong type in any
     * capture or argument fails with a ClassCastException at the first cast of the chosen branch,
     * before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Reads shared by several branches are done once here, before the dispatch, even when the
        // chosen branch doesn't use them.
        val arrangementTop = Arrangement.Top
        val companion = Modifier
        // rememberedValue returns this sentinel when a slot has never been written, so each
        // remember block below compares against it by identity to tell a first composition from a
        // stored null or false.
        val empty = Composer.Empty
        // Ids 0 to 15 are composable bodies and everything else, negative ids included, falls to
        // the channel cleanup at the end.
        when (classId) {
            // Renders one FAQ answer as a column of paragraphs, each turned into rich text that
            // can report link clicks through the captured callback.
            0 -> {
                val item = firstCapture as FaqItem
                val onLinkClick = secondCapture as (Any?) -> Unit
                val colorScheme = thirdCapture as ColorScheme
                // p3 carries the caller's change flags, and this body uses it only for the skip
                // test because it never reads p1.
                val changed = p3 as Int
                val composer = p2 as GapComposer
                // shouldExecute gets whether bits 0x11 of the flags differ from 16, plus the low
                // bit; for changed = 16 the first value is false and for changed = 0 it is true.
                // When it returns false, the else arm skips to the group's end and the previously
                // emitted UI stays as it was.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The column passes 16 as its bottom padding, so consecutive answers are
                    // separated by 16 units.
                    val columnModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 16.0f, 7)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(arrangementTop, Alignment.Start, composer, 0)
                    val keyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XOR-ing its high half into its low
                    // half; for 0x1_0000_0002 the result is 3.
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On a first composition (inserting) a new layout node is created; on
                    // recomposition the node already in the slot table is reused, so the updates
                    // below only write what changed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are written to the node after
                    // it is created or reused and before any child is emitted, so children attach
                    // to a fully configured column.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The loop emits a variable number of Text calls, so it is wrapped in its own
                    // replace group to keep the changing child count from disturbing the groups
                    // around it.
                    composer.startReplaceGroup(1391013897)
                    for (paragraph in item.answer) {
                        // Each element of item.answer must itself be a List, as it is cast before
                        // being turned into styled text; an empty answer emits an empty column.
                        val text = NewsRouting.inlineText(paragraph as List<*>, onLinkClick, composer)
                        val fontSize = TextKt.getSp(15)
                        val lineHeight = TextKt.getSp(27)
                        val textColor = colorScheme.onSurfaceVariant
                        // 15 sp text on a 27 sp line height in the scheme's onSurfaceVariant
                        // color, with 8 units below each paragraph.
                        androidx.compose.material3.TextKt.Text_Z58ophY(
                            text,
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                            textColor, fontSize, null, 0L, lineHeight, 0, false, 0, 0, null, null, null, composer,
                            24624, 48, 522216,
                        )
                    }
                    // The replace group is closed first with end(false), then the column node with
                    // end(true); swapping these would pair the wrong start and end calls.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Draws the toggle row of the sources filter that enables or disables the whole
            // captured list of sources in one action.
            1 -> {
                val disabledSources = (firstCapture as SourcesFilterScreenModel.State.Success).disabledSources
                val onToggleSources = secondCapture as (Any?, Any?) -> Unit
                val sources = thirdCapture as List<*>
                val itemScope = p1 as LazyItemScopeImpl
                var changed = p3 as Int
                // When bits 6 of the flags are still zero, the caller hasn't said whether p1
                // changed, so this branch asks the composer and ORs in 4 (changed) or 2 (same).
                // With changed = 0 and an unchanged scope this gives 2, and 2 and 0x13 = 2, which
                // is not 18, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(itemScope)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val disabledChanged = composer.changed(disabledSources)
                    // The all-enabled flag is recomputed only when the disabled set differs from
                    // the last composition or nothing has been stored yet. Ids are compared as
                    // strings: sources 1 and 2 with disabled {"2"} give false, and an empty source
                    // list gives true because none is disabled.
                    var allEnabled = composer.rememberedValue()
                    if (disabledChanged || allEnabled === empty) {
                        // Enabled only when none of the sources is in the disabled set.
                        allEnabled = sources.none { disabledSources.contains((it as Source).id.toString()) }
                        composer.updateRememberedValue(allEnabled)
                    }
                    val isEnabled = allEnabled as Boolean
                    // Lets the lazy list animate this item when it is placed or moved.
                    val modifier = `LazyItemScope$_CC`.`animateItem$default`(itemScope, 7)
                    // The click callback is rebuilt whenever the toggle function, the computed
                    // flag or the source list instance changes, so it never acts on a stale
                    // enabled value.
                    val inputsChanged = composer.changed(onToggleSources) or composer.changed(isEnabled) or
                        composer.changedInstance(sources)
                    var onToggle = composer.rememberedValue()
                    if (inputsChanged || onToggle === empty) {
                        // The rebuilt callback captures the toggle function, the current flag and
                        // the sources, so one click applies to every source in the list together.
                        onToggle = `VoteRoundScreen$$ExternalSyntheticLambda14`(onToggleSources, isEnabled, sources, 1)
                        composer.updateRememberedValue(onToggle)
                    }
                    // Drawn with the remembered flag and callback, animated by the item modifier
                    // from above.
                    SourcesFilterScreenKt.SourcesFilterToggle(0, composer, modifier, onToggle as () -> Unit, isEnabled)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Emits the three display-mode choices of a dropdown as radio items, with the item
            // matching the captured mode shown as selected.
            2 -> {
                val displayMode = firstCapture as LibraryDisplayMode
                val onDisplayModeChange = secondCapture as (Any?) -> Unit
                val state = thirdCapture as MutableState<Any?>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Selection is plain equality with the captured mode, so exactly one of the
                    // three items is selected when the mode is one of these three values and none
                    // otherwise.
                    val comfortableSelected = displayMode == LibraryDisplayMode.ComfortableGrid
                    val comfortableChanged = composer.changed(onDisplayModeChange)
                    // Each item keeps its own remembered slot, keyed only on the change callback;
                    // the captured MutableState goes into the callback but does not cause a
                    // rebuild.
                    var onComfortable = composer.rememberedValue()
                    if (comfortableChanged || onComfortable === empty) {
                        // The variant numbers 7, 8 and 9 passed here pick a different action for
                        // each of the three items.
                        onComfortable = `OrientationSelectDialogKt$$ExternalSyntheticLambda1`(onDisplayModeChange, state, 7)
                        composer.updateRememberedValue(onComfortable)
                    }
                    DropdownMenuKt.RadioMenuItem(
                        6, composer, `ComposableSingletons$BrowseSourceToolbarKt`.`lambda$1596297815`, null,
                        onComfortable as () -> Unit, comfortableSelected,
                    )
                    val compactSelected = displayMode == LibraryDisplayMode.CompactGrid
                    val compactChanged = composer.changed(onDisplayModeChange)
                    var onCompact = composer.rememberedValue()
                    if (compactChanged || onCompact === empty) {
                        onCompact = `OrientationSelectDialogKt$$ExternalSyntheticLambda1`(onDisplayModeChange, state, 8)
                        composer.updateRememberedValue(onCompact)
                    }
                    DropdownMenuKt.RadioMenuItem(
                        6, composer, `ComposableSingletons$BrowseSourceToolbarKt`.`_lambda$_18481792`, null,
                        onCompact as () -> Unit, compactSelected,
                    )
                    val listSelected = displayMode == LibraryDisplayMode.List
                    val listChanged = composer.changed(onDisplayModeChange)
                    var onList = composer.rememberedValue()
                    if (listChanged || onList === empty) {
                        onList = `OrientationSelectDialogKt$$ExternalSyntheticLambda1`(onDisplayModeChange, state, 9)
                        composer.updateRememberedValue(onList)
                    }
                    DropdownMenuKt.RadioMenuItem(
                        6, composer, `ComposableSingletons$BrowseSourceToolbarKt`.`lambda$1478964319`, null,
                        onList as () -> Unit, listSelected,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the biometric lock time ranges, or an empty-screen message when there are
            // none.
            3 -> {
                val success = firstCapture as BiometricTimesScreenState.Success
                val listState = thirdCapture as LazyListState
                val onAction = secondCapture as (Any?) -> Unit
                val contentPadding = p1 as PaddingValues
                var changed = p3 as Int
                // Same p1 check as branch 1, applied here to the scaffold's content padding.
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(contentPadding)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // An empty list shows the empty-screen message inset by the scaffold padding.
                    if (success.timeRanges.isEmpty()) {
                        composer.startReplaceGroup(-445387391)
                        EmptyScreenKt.EmptyScreen(
                            R.string.biometric_lock_times_empty,
                            OffsetKt.padding(companion, contentPadding), null, composer, 0, 4,
                        )
                        composer.end(false)
                        // Returns early after closing its group, so nothing below runs for an
                        // empty list.
                        return Unit
                    }
                    // An empty replace group with its own key stands in for the empty-list group,
                    // so switching between the two layouts replaces one group with the other
                    // instead of confusing their slots.
                    composer.startReplaceGroup(-445203840)
                    composer.end(false)
                    // The list padding is the scaffold padding plus the shared small top padding
                    // plus 16 on each horizontal side, added in that order.
                    BiometricTimesContentKt.BiometricTimesContent(
                        success.timeRanges,
                        listState,
                        PaddingValuesKt.plus(
                            PaddingValuesKt.plus(contentPadding, ConstantsKt.topSmallPaddingValues, composer),
                            OffsetKt.`PaddingValues_YgX7TsA$default`(16.0f, 0.0f, 2),
                            composer,
                        ),
                        onAction,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Lays out a header row (icon and title, clickable as a whole) above a second row
            // whose two icon buttons are pushed to the end.
            4 -> {
                val onClick = firstCapture as () -> Unit
                val title = secondCapture as String
                val onSecondaryClick = thirdCapture as () -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The row's click wrapper is remembered and only rebuilt when onClick changes.
                    val clickChanged = composer.changed(onClick)
                    var rowClick = composer.rememberedValue()
                    if (clickChanged || rowClick === empty) {
                        rowClick = `Handshake$$ExternalSyntheticLambda0`(onClick, 8)
                        composer.updateRememberedValue(rowClick)
                    }
                    // Makes the full-width row clickable with the wrapped callback and otherwise
                    // default clickable settings.
                    val clickableModifier = ClickableKt.`clickable_oSLSa3U$default`(
                        rowModifier, false, null, null, rowClick as () -> Unit, 15,
                    )
                    val topSmallPaddingValues = ConstantsKt.topSmallPaddingValues
                    // Padding of 16 on the start, top and end sides, applied after clickable, so
                    // the padded area also reacts to clicks.
                    val paddedModifier = OffsetKt.`padding_qDBjuR0$default`(clickableModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                    val arrangementStart = Arrangement.Start
                    // Children are centered vertically in the header row.
                    val rowPolicy = RowKt.rowMeasurePolicy(arrangementStart, Alignment.CenterVertically, composer, 48)
                    val keyHashCode = composer.compositeKeyHashCode
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    // The icon has an empty content description, so the text next to it is what
                    // accessibility services read.
                    IconKt.Icon_ww6aTOc_2(ConnectivityCheckerKt.getLabel(), "", null, 0L, composer, 48, 12)
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        title,
                        OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140,
                    )
                    // Closes the header row before the button row opens, so the two rows are
                    // siblings in the enclosing layout, not nested.
                    composer.end(true)
                    // The second row reuses the setters and node constructor read for the first
                    // row.
                    val buttonsPolicy = RowKt.rowMeasurePolicy(arrangementStart, Alignment.Top, composer, 0)
                    val buttonsKeyHashCode = composer.compositeKeyHashCode
                    val buttonsKeyHash = (buttonsKeyHashCode xor (buttonsKeyHashCode ushr 32)).toInt()
                    val buttonsLocalMap = composer.currentCompositionLocalScope()
                    val buttonsModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, buttonsPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, buttonsLocalMap, setLocals)
                    `ViewSizeResolver$_CC`.m(buttonsKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, buttonsModifier, setModifier)
                    // A weight-1 spacer fills the free width, pushing both buttons to the end of
                    // the row.
                    OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                    // The first button calls the same onClick as the header row; the second calls
                    // onSecondaryClick.
                    CardKt.IconButton(
                        onClick, null, false, null, null,
                        `ComposableSingletons$SourceCategoryListItemKt`.`_lambda$_1252024980`, composer, 1572864, 62,
                    )
                    CardKt.IconButton(
                        onSecondaryClick, null, false, null, null,
                        `ComposableSingletons$SourceCategoryListItemKt`.`lambda$1849145827`, composer, 1572864, 62,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Supplies the decoration box of a text field: it receives the inner field as p1 and
            // wraps it with the captured value, visual transformation and interaction source.
            5 -> {
                val value = firstCapture as String
                val visualTransformation = secondCapture as VisualTransformation
                val interactionSource = thirdCapture as MutableInteractionSourceImpl
                val innerTextField = p1 as (Any?, Any?) -> Unit
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // The inner field is a lambda, so it is compared with changedInstance instead
                    // of changed when the caller gave no flags for it.
                    changed = changed or if ((p2 as GapComposer).changedInstance(innerTextField)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The two true flags and the later false flag go to the decoration box as
                    // fixed values, so they don't vary with the field's state.
                    TabRowDefaults.`INSTANCE$4`.DecorationBox(
                        value, innerTextField, true, true, visualTransformation, interactionSource, false,
                        Expect_jvmKt.rememberComposableLambda(-1526964317, `AppBarKt$$ExternalSyntheticLambda34`(0), composer),
                        null, null, null,
                        `ComposableSingletons$AppBarKt`.`lambda$932397049`, composer,
                        ((changed shl 3) and 0x70) or 0x6000d80, 113246208, 130752,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Switches a row between two caller-supplied content lambdas depending on a boolean
            // State.
            6 -> {
                val activeContent = firstCapture as Function3<Any?, Any?, Any?, Any?>
                val inactiveContent = secondCapture as Function3<Any?, Any?, Any?, Any?>
                val active = thirdCapture as State<*>
                val scope = p1 as RowScope
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(scope)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Reading active.value during composition subscribes this group to the state,
                    // so a change to it recomposes the row and swaps the content.
                    if (active.value as Boolean) {
                        composer.startReplaceGroup(-1335557602)
                        // Only bits 0xe of the flags are forwarded, the part that describes the
                        // row scope passed as the content's first argument; both arms use distinct
                        // group keys so switching replaces the content.
                        activeContent.invoke(scope, composer, changed and 0xe)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1335501368)
                        inactiveContent.invoke(scope, composer, changed and 0xe)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Builds the history screen's top bar as a search toolbar bound to the current query.
            7 -> {
                val state = firstCapture as HistoryScreenModel.State
                val onSearchQueryChange = secondCapture as (Any?) -> Unit
                val onAction = thirdCapture as (Any?) -> Unit
                val scrollBehavior = p1 as PinnedScrollBehavior
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(scrollBehavior)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val searchQuery = state.searchQuery
                    // The actions lambda is remembered under a fixed key and captures onAction, so
                    // it is tracked across recompositions like any remembered composable lambda.
                    val actions = Expect_jvmKt.rememberComposableLambda(
                        -1655687467,
                        `NewsSearchScreen$$ExternalSyntheticLambda1`(2, onAction),
                        composer,
                    )
                    // The scroll behavior from p1 is passed through with its change bits (changed
                    // and 0xe) so the toolbar can skip work when it is unchanged.
                    AppBarKt.SearchToolbar(
                        searchQuery, onSearchQueryChange, null,
                        `ComposableSingletons$HistoryScreenKt`.`lambda$229280679`, null, false, null, null, actions,
                        scrollBehavior, null, null, composer, 805309440, changed and 0xe, 6644,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Stacks a translation status block and, while a translation is pending, a follow
            // switch in one column.
            8 -> {
                val status = firstCapture as DetailStatus
                val success = secondCapture as MangaScreenModel.State.Success
                val onFollowToggle = thirdCapture as () -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val measurePolicy = ColumnKt.columnMeasurePolicy(arrangementTop, Alignment.Start, composer, 0)
                    val keyHashCode = composer.compositeKeyHashCode
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The status block is always shown, whatever the status.
                    TranslationStatusBlockKt.TranslationStatusBlock(status, null, composer, 0)
                    // The follow row appears only for InProgress or Queued; any other status opens
                    // and closes an empty group, keeping both arms' group structure apart.
                    if (status !is DetailStatus.InProgress && status !is DetailStatus.Queued) {
                        composer.startReplaceGroup(-1935073098)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1935354671)
                        // The switch shows the manga's favorite flag and calls onFollowToggle when
                        // flipped.
                        FollowSwitchRowKt.FollowSwitchRow(0, composer, null, onFollowToggle, success.manga.favorite)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows a manga description followed by its genre chips.
            9 -> {
                val description = firstCapture as String?
                val success = thirdCapture as MangaScreenModel.State.Success
                val onGenreClick = secondCapture as (Any?) -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A null description is shown as an empty string and a null genre list as no
                    // chips, so neither helper gets null.
                    NdCoverHeaderKt.NdDescription(description ?: "", null, composer, 0)
                    val genre = success.manga.getGenre()
                    NdCoverHeaderKt.NdGenreChips(genre ?: emptyList(), onGenreClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the related-articles section for one article in the captured layout, with
            // clicks passed to the callback.
            10 -> {
                val article = firstCapture as ArticleDto
                val layout = thirdCapture as RelatedLayout
                val onArticleClick = secondCapture as (Any?) -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val articleCompanion = ArticleDto.Companion
                    ArticleScreenKt.RelatedSection(article, layout, onArticleClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Picks the action button of an empty news view by why it is empty.
            11 -> {
                val kind = firstCapture as EmptyKind
                val onRetry = thirdCapture as () -> Unit
                val onNavigate = secondCapture as (Any?) -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // ALL offers a retry that calls onRetry directly; FORMAT offers a see-all
                    // button whose remembered callback navigates through onNavigate; any other
                    // kind throws the Throwable that the call in the else arm returns.
                    when (kind) {
                        EmptyKind.ALL -> {
                            composer.startReplaceGroup(-1690915042)
                            NewsComponentsKt.NewsButton_FJfuzF0(
                                0.0f, 48, 24, composer, null,
                                LocalizeKt.stringResource(composer, R.string.news_retry),
                                onRetry, false,
                            )
                            composer.end(false)
                        }
                        EmptyKind.FORMAT -> {
                            composer.startReplaceGroup(-1690911340)
                            val label = LocalizeKt.stringResource(composer, R.string.news_empty_see_all_news)
                            val navigateChanged = composer.changed(onNavigate)
                            var onSeeAll = composer.rememberedValue()
                            if (navigateChanged || onSeeAll === empty) {
                                // Rebuilt only when onNavigate changes; variant 4 fixes which
                                // action this wrapper runs.
                                onSeeAll = `WhatsNewSheetKt$$ExternalSyntheticLambda1`(4, onNavigate)
                                composer.updateRememberedValue(onSeeAll)
                            }
                            NewsComponentsKt.NewsButton_FJfuzF0(
                                0.0f, 48, 24, composer, null, label, onSeeAll as () -> Unit, false,
                            )
                            composer.end(false)
                        }
                        else -> throw `LazyItemScope$_CC`.m(composer, -1690916228, false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the news tab's empty state, passing on the state, the action sink and the
            // retry callback.
            12 -> {
                val state = firstCapture as NewsUiState
                val onAction = secondCapture as (Any?) -> Unit
                val onRetry = thirdCapture as () -> Unit
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    NewsTabContentKt.EmptyState(state, onAction, onRetry, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Renders the supporter wall screen: a spinner while loading, an error with retry when
            // there is no wall, otherwise a scrolling list built from a WallView.
            13 -> {
                val state = firstCapture as State<*>
                val model = secondCapture as SupporterWallModel
                val navigator = thirdCapture as Navigator
                val contentPadding = p1 as PaddingValues
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(contentPadding)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // state.value is cast to the wall model's state, so the captured State must
                    // hold that type.
                    val value = state.value as SupporterWallState
                    val wall = value.wall
                    val view: WallView?
                    if (wall != null) {
                        val isGuest = value.isGuest
                        val hasHistory = value.hasHistory
                        // A guest never gets their own entry, even if the wall has one.
                        val me = if (isGuest) null else wall.me
                        // Guest gives SIGN_IN; a known user who is a supporter, has opted in or
                        // has history gives TOGGLE; anyone else gives HIDDEN.
                        val row = if (isGuest) {
                            OptInRow.SIGN_IN
                        } else if (me != null && (me.is_supporter || me.opted_in || hasHistory)) {
                            OptInRow.TOGGLE
                        } else {
                            OptInRow.HIDDEN
                        }
                        val countActive = wall.count_active
                        // Below 10 active entries counts as few: 7 active gives true and 10 gives
                        // false.
                        val fewActive = countActive < 10
                        // The eighth argument is true only when there are few active entries and
                        // the viewer is not a known supporter; with 7 active and a guest (me null)
                        // it is true.
                        view = WallView(
                            me?.entry, wall.active, wall.former, row,
                            me != null && me.opted_in, me != null && me.hidden_by_staff, fewActive,
                            fewActive && (me == null || !me.is_supporter), countActive, wall.count_former,
                        )
                    } else {
                        view = null
                    }
                    // Loading is tested before view, so a wall that is already loaded still shows
                    // the spinner while a reload runs.
                    val loading = (state.value as SupporterWallState).loading
                    val center = Alignment.Center
                    if (loading) {
                        composer.startReplaceGroup(-2035252263)
                        // The spinner box fills the screen minus the scaffold padding and centers
                        // its one child.
                        val boxModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, contentPadding)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val keyHashCode = composer.compositeKeyHashCode
                        val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63,
                        )
                        composer.end(true)
                        composer.end(false)
                    } else if (view == null) {
                        composer.startReplaceGroup(-2035247890)
                        val boxModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, contentPadding)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val keyHashCode = composer.compositeKeyHashCode
                        val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater.set_impl(composer, localMap, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        Updater.init_impl(composer, keyHash, setKeyHash)
                        val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                        Updater.reconcile_impl(composer, deactivatedAssertion)
                        val setModifier = ComposeUiNode.SetModifier
                        Updater.set_impl(composer, materialized, setModifier)
                        // The column inside the centered box stacks the message and the button
                        // centered horizontally.
                        val columnPolicy = ColumnKt.columnMeasurePolicy(
                            arrangementTop, Alignment.CenterHorizontally, composer, 48,
                        )
                        val columnKeyHashCode = composer.compositeKeyHashCode
                        val columnKeyHash = (columnKeyHashCode xor (columnKeyHashCode ushr 32)).toInt()
                        val columnLocalMap = composer.currentCompositionLocalScope()
                        val columnModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, columnLocalMap, setLocals)
                        `ViewSizeResolver$_CC`.m(columnKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                        Updater.set_impl(composer, columnModifier, setModifier)
                        // The error text is centered within its own width.
                        androidx.compose.material3.TextKt.Text_Nvy7gAk(
                            LocalizeKt.stringResource(composer, R.string.garbenex_catalog_load_error),
                            null, 0L, 0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 261118,
                        )
                        // The retry callback is rebuilt only when the model instance changes.
                        val modelChanged = composer.changedInstance(model)
                        var onRetry = composer.rememberedValue()
                        if (modelChanged || onRetry === empty) {
                            onRetry = `VoteRoundScreen$Content$14$1`(model, 17)
                            composer.updateRememberedValue(onRetry)
                        }
                        CardKt.TextButton(
                            onRetry as () -> Unit, null, false, null, null, null,
                            `ComposableSingletons$SupporterWallScreenKt`.`lambda$595929345`, composer, 805306368, 510,
                        )
                        `LazyItemScope$_CC`.m(composer, true, true, false)
                    } else {
                        // With a view, the list content is remembered and rebuilt when the view,
                        // state, model or navigator changes, so rows always use the latest values.
                        composer.startReplaceGroup(-2035232368)
                        val listModifier = OffsetKt.padding(companion, contentPadding)
                        val inputsChanged = composer.changedInstance(view) or composer.changed(state) or
                            composer.changedInstance(model) or composer.changedInstance(navigator)
                        var listContent = composer.rememberedValue()
                        if (inputsChanged || listContent === empty) {
                            // Variant 14 of this builder fills the lazy column from the view, the
                            // model, the state and the navigator.
                            listContent = `AlertsScreenKt$$ExternalSyntheticLambda11`(14, view, model, state, navigator)
                            composer.updateRememberedValue(listContent)
                        }
                        // The column gets the scaffold padding as a modifier, not as content
                        // padding, so it is inset and does not scroll under the bars.
                        LazyListKt.ScrollbarLazyColumn(
                            listModifier, null, null, null, null, false, listContent as (Any?) -> Unit,
                            composer, 0, 126,
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Draws the opt-in switch row of the supporter wall for a given view.
            14 -> {
                val view = firstCapture as WallView
                val model = secondCapture as SupporterWallModel
                val state = thirdCapture as State<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val optedIn = view.optedIn
                    val hiddenByStaff = view.hiddenByStaff
                    // The switch is disabled while a toggle request is in flight, so repeated taps
                    // can't stack up.
                    val enabled = !(state.value as SupporterWallState).toggling
                    val modelChanged = composer.changedInstance(model)
                    var onToggle = composer.rememberedValue()
                    // The callback is rebuilt only for a new model instance; variant 7 sends the
                    // toggle through that model.
                    if (modelChanged || onToggle === empty) {
                        onToggle = `ArticleScreen$Content$7$1$1`(model, 7)
                        composer.updateRememberedValue(onToggle)
                    }
                    SupporterWallScreenKt.OptInSwitchRow(
                        optedIn, hiddenByStaff, enabled, onToggle as (Any?) -> Unit, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the device management list, filling the screen.
            15 -> {
                val state = firstCapture as State<*>
                val model = secondCapture as DeviceManagementModel
                val otherState = thirdCapture as State<*>
                val contentPadding = p1 as PaddingValues
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as GapComposer).changed(contentPadding)) 4 else 2
                }
                val composer = p2 as GapComposer
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    // Only the top of the scaffold padding is used, plus 4, with 16 at the bottom;
                    // a top inset of 56 gives 60.
                    val listPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(
                        0.0f, contentPadding.calculateTopPadding_D9Ej5fM() + 4.0f, 0.0f, 16.0f, 5,
                    )
                    // The row builder is rebuilt when either state or the model changes, so the
                    // list reads current values.
                    val inputsChanged = composer.changed(state) or composer.changedInstance(model) or
                        composer.changed(otherState)
                    var listContent = composer.rememberedValue()
                    if (inputsChanged || listContent === empty) {
                        listContent = `ForYouRowsKt$$ExternalSyntheticLambda1`(model, 1, state, otherState)
                        composer.updateRememberedValue(listContent)
                    }
                    // The list fills the whole size and applies listPadding as content padding, so
                    // items can scroll into the padded area.
                    CoroutineDebuggingKt.LazyColumn(
                        fillMaxSize, null, listPadding, null, null, null, false, null,
                        listContent as (Any?) -> Unit, composer, 6, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Non-UI path: secondCapture is the channel and thirdCapture the select instance
                // whose clause was not taken, and firstCapture is the element.
                val channel = secondCapture as BufferedChannel<Any?>
                val select = thirdCapture as SelectInstance<*>
                // The closed-channel marker is not a real element, so it is never handed to the
                // handler.
                if (firstCapture !== BufferedChannelKt.CHANNEL_CLOSED) {
                    // Passes the element and the select's coroutine context to the channel's
                    // undelivered-element handler so the element can be released.
                    OnUndeliveredElementKt.callUndeliveredElement(
                        channel.onUndeliveredElement, firstCapture, select.context,
                    )
                }
                // Returns Unit like the UI branches, so this path also has no result of its own.
                return Unit
            }
        }
    }
}
