/*
 * Dispatches one two-argument callable across twenty-nine numbered cases plus a fallback. Each
 * case either calls a named composable again with two captured values or emits a small piece of
 * Compose UI itself. Each instance holds an integer selector and two untyped captured values, and
 * invoke casts them to the types its case expects, so a selector paired with the wrong captures
 * fails with a ClassCastException. In most cases the first call argument is the composer and the
 * second is the changed-flags integer; one case instead takes a list of categories and calls a
 * screen model. Cases that build UI follow one sequence: decide whether to run or skip, reuse
 * remembered callbacks, create or reuse a layout node, push its properties, emit children, then
 * close every group they opened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import _COROUTINE.CoroutineDebuggingKt
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.outlined.DoneKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.glance.text.TextKt as GlanceTextKt
import cafe.adriel.voyager.core.screen.Screen
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import coil3.network.ConnectivityCheckerKt
import coil3.size.`ViewSizeResolver$_CC`
import com.mikepenz.markdown.utils.`EntityConverter$$ExternalSyntheticLambda0`
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.ui.`BasicRichTextEditorKt$BasicRichTextEditor$9$positionCapturingDecorationBox$1$1$3$1`
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.presentation.browse.BrowseSourceScreenKt
import eu.kanade.presentation.browse.BrowseTabWrapperKt
import eu.kanade.presentation.browse.`ComposableSingletons$SourcesScreenKt`
import eu.kanade.presentation.category.CategoryExtensionsKt
import eu.kanade.presentation.components.`ComposableSingletons$AppBarKt`
import eu.kanade.presentation.components.DownloadDropdownMenuKt
import eu.kanade.presentation.components.TabContent
import eu.kanade.presentation.library.LibrarySettingsDialogKt
import eu.kanade.presentation.manga.components.MangaBottomActionMenuKt
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.about.OpenSourceLibraryLicenseScreen
import eu.kanade.presentation.more.settings.widget.AppThemeModePreferenceWidgetKt
import eu.kanade.presentation.more.stats.components.StatsItemKt
import eu.kanade.presentation.reader.DisplayRefreshHost
import eu.kanade.presentation.reader.DisplayRefreshHostKt
import eu.kanade.presentation.updates.UpdatesFilterDialogKt
import eu.kanade.presentation.util.`ComposableSingletons$NavigatorKt`
import eu.kanade.presentation.util.NavigatorKt
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import eu.kanade.tachiyomi.ui.history.HistoryTab
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import eu.kanade.tachiyomi.ui.updates.UpdatesSettingsScreenModel
import ir.garbenex.alerts.AlertFilter
import ir.garbenex.alerts.AlertLead
import ir.garbenex.alerts.AlertsLogic
import ir.garbenex.alerts.AlertsScreenKt
import ir.garbenex.alerts.BellBadge
import ir.garbenex.alerts.InboxSnapshot
import ir.garbenex.home.CommunityCardKt
import ir.garbenex.home.NowPart
import ir.garbenex.home.TeamNoteView
import ir.garbenex.intro.`CoachMarksKt$$ExternalSyntheticLambda0`
import ir.garbenex.translation.TranslationAtomsKt
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import kotlinx.collections.immutable.ImmutableList
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.source.model.StubSource
import tachiyomi.presentation.core.components.LabeledCheckboxKt
import tachiyomi.presentation.core.components.material.TabsKt
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.i18n.PersianFormatKt

/** Several composable lambdas sharing one class; [classId] selects which body runs. */
class ArticleBodyMergedLambda(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    // The third argument only keeps this signature apart from the others.
    constructor(first: Any?, second: Any?, ignored: Int, classId: Int) : this(classId, first, second)

    /**
     * Puts the function into second and the other value into first, so a caller passing (callback,
     * data) gets the slot layout the cases read; for example, case 0 reads first as the block and
     * second as its open callback.
     */
    constructor(function: Function1<*, *>, first: Any?, classId: Int) : this(classId, first, function)

    /**
     * Unchecked casts are needed because captures and arguments are typed Any?, and each case
     * narrows them to generic types such as Function1, SnapshotStateList or ImmutableList.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These are read once up front and shared by several cases. TopStart aligns box children,
        // Modifier is the empty chain the cases build on, and Composer.Empty is the sentinel
        // rememberedValue returns for a slot that has never been written.
        val topStart = Alignment.TopStart
        val companion: Modifier = Modifier
        val empty = Composer.Empty
        val second = this.second
        val first = this.first
        when (classId) {
            // Case 0 calls NewsRouting.ArticleBlockView again with the captured block and
            // callback. p2 is not read here; the flags come from Updater.updateChangedFlags
            // instead.
            0 -> {
                val block = first as ArticleBlock
                val onOpen = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                NewsRouting.ArticleBlockView(block, onOpen, composer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val state = first as RichTextState
                val content = second as Function2<Any?, Any?, Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                // The body runs unless skipping is allowed and the low two bits of changed equal
                // 2. For example, changed = 6 gives 6 and 3 = 2, so an unchanged call may be
                // skipped, while changed = 1 gives 1 and makes the first argument true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The onPlaced callback captures the rich text state, so it is rebuilt when a
                    // different state instance arrives. The Empty check fills the slot on first
                    // composition. Each rememberedValue call reads the next slot in order, so
                    // these reads must stay in this sequence across recompositions.
                    val stateChanged = composer.changedInstance(state)
                    var onPlaced = composer.rememberedValue()
                    if (stateChanged || onPlaced === empty) {
                        onPlaced = `EntityConverter$$ExternalSyntheticLambda0`(state, 14)
                        composer.updateRememberedValue(onPlaced)
                    }
                    val modifier = LayoutKt.onPlaced(companion, onPlaced as Function1<Any?, Any?>)
                    var rememberedPolicy = composer.rememberedValue()
                    // The measure policy has no inputs, so it is stored on first composition and
                    // the same instance is read back on every later pass.
                    if (rememberedPolicy === empty) {
                        rememberedPolicy = `BasicRichTextEditorKt$BasicRichTextEditor$9$positionCapturingDecorationBox$1$1$3$1`.INSTANCE
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as MeasurePolicy
                    val hashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by xoring the high half onto the low
                    // half and keeping the low 32 bits. For example, 0x1_00000002 becomes
                    // 0x1_00000003 and then 3.
                    val keyHash = (hashCode xor (hashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    // Materializing resolves the modifier against the current composition before
                    // it is stored on the node.
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor_2
                    // On first composition the composer is inserting, so a new layout node is
                    // built from the factory. On recomposition the node already at this position
                    // is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are pushed in a fixed order: measure policy, resolved
                    // locals, key hash, the deactivated-node check, then the modifier. set_impl
                    // writes a value when inserting or when it differs from the one stored for the
                    // node.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    `LazyItemScope$_CC`.m(0, content, composer, true)
                } else {
                    // When skipping, the group keeps the output of the previous composition as it
                    // was.
                    composer.skipToGroupEnd()
                }
            }
            // Calls the missing-source screen again with the captured stub source and back
            // callback.
            2 -> {
                val source = first as StubSource
                val onBack = second as Function0<Any?>
                val composer = p1 as Composer
                BrowseSourceScreenKt.MissingSourceScreen(source, onBack, composer, Updater.updateChangedFlags(1))
            }
            // Calls the browse tab wrapper again with the captured tab content and back callback.
            3 -> {
                val content = first as TabContent
                val onBack = second as Function0<Any?>
                val composer = p1 as Composer
                BrowseTabWrapperKt.BrowseTabWrapper(content, onBack, composer, Updater.updateChangedFlags(1))
            }
            4 -> {
                val onConfirm = second as Function1<Any?, Any?>
                val selection = first as SnapshotStateList<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The click callback captures both the confirm function and the selection
                    // list, so a change to either replaces it; the button's label comes from a
                    // shared singleton lambda.
                    val inputsChanged = composer.changed(onConfirm) or composer.changed(selection)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === empty) {
                        onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(11, onConfirm, selection)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Any?>, null, false, null, null, null,
                        `ComposableSingletons$SourcesScreenKt`.`_lambda$_1338878708`, composer, 805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Builds a vertically scrolling column with one labeled checkbox per option. Each box
            // is checked when the shared selection list contains its option.
            5 -> {
                val options = first as ImmutableList<Any?>
                val selection = second as SnapshotStateList<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The scroll state is remembered at this position, so the scroll offset
                    // survives recomposition of this column.
                    val modifier = ImageKt.`scroll$default`(companion, ImageKt.rememberScrollState(composer), true)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode
                    val keyHash = (hashCode xor (hashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor_2
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    // Unlike the set_impl calls around it, init_impl writes the key hash only
                    // while the node is being inserted.
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The loop sits inside one replace group. With an empty option list, the
                    // column is emitted with no children.
                    composer.startReplaceGroup(-1556652777)
                    // options is cast to Iterable<String>, so each element is used as a String
                    // when passed to the checkbox label.
                    for (option in options as Iterable<String>) {
                        val checked = selection.contains(option)
                        val inputsChanged = composer.changed(selection) or composer.changed(option)
                        // Each option reads its own remembered slot in loop order, so the i-th
                        // callback is compared with the i-th stored one. A change to the selection
                        // list, or to the option text at that position, rebuilds it.
                        var onCheckedChange = composer.rememberedValue()
                        if (inputsChanged || onCheckedChange === empty) {
                            onCheckedChange = `CoachMarksKt$$ExternalSyntheticLambda0`(8, selection, option)
                            composer.updateRememberedValue(onCheckedChange)
                        }
                        LabeledCheckboxKt.LabeledCheckbox(
                            option, checked, onCheckedChange as Function1<Any?, Any?>, null, false, composer, 0,
                        )
                    }
                    // The first end closes the replace group around the loop; the second closes
                    // the column node opened by startReusableNode.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val onBack = first as Function0<Any?>
                val focusRequester = second as FocusRequester
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The stored click callback is compared only against onBack. It is rebuilt
                    // when the back function changes or on first composition, and it also captures
                    // the focus requester.
                    val backChanged = composer.changed(onBack)
                    var onClick = composer.rememberedValue()
                    if (backChanged || onClick === empty) {
                        onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(15, onBack, focusRequester)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(
                        onClick as Function0<Any?>, null, false, null, null,
                        `ComposableSingletons$AppBarKt`.`_lambda$_1078211440`, composer, 1572864, 62,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Calls the download dropdown items again with the captured dismiss and download
            // callbacks.
            7 -> {
                val onDismiss = first as Function0<Any?>
                val onDownloadClicked = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                DownloadDropdownMenuKt.DownloadDropdownMenuItems(
                    onDismiss, onDownloadClicked, composer,
                    Updater.updateChangedFlags(1),
                )
            }
            // Calls the library settings sort page again with the captured category and screen
            // model.
            8 -> {
                val category = first as Category
                val model = second as LibrarySettingsScreenModel
                val composer = p1 as Composer
                LibrarySettingsDialogKt.SortPage(category, model, composer, Updater.updateChangedFlags(519))
            }
            // Tab label for a category. The visible name is resolved through the composer, and the
            // badge function is called with the category on every run; a null result passes
            // through as a null count.
            9 -> {
                val category = first as Category
                val badgeCount = second as Function1<Any?, Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TabsKt.TabText(
                        CategoryExtensionsKt.getVisualName(category, composer),
                        badgeCount.invoke(category) as Int?, composer, 0, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val onDownloadClicked = second as Function1<Any?, Any?>
                val expandedState = first as MutableState<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // expanded is read from the state during composition, so a change to that
                    // state runs this body again and opens or closes the menu.
                    val expanded = expandedState.value as Boolean
                    // The dismiss callback depends only on the MutableState object, which does not
                    // change, so it is remembered once with no inputs check.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = `TooltipKt$$ExternalSyntheticLambda2`(expandedState, 27)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The menu is shifted by the shared bottom bar offset, wrapped into a DpOffset
                    // value.
                    val offset = MangaBottomActionMenuKt.BottomBarMenuDpOffset
                    DownloadDropdownMenuKt.DownloadDropdownMenu_Iijcoaw(
                        null, expanded, onDismiss as Function0<Any?>, onDownloadClicked,
                        DpOffset(offset), composer, 24960, 1,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Scanlator list. An empty list shows a localized no-scanlators-found text and returns
            // early; otherwise a box holds a lazy list with dividers at its edges.
            11 -> {
                val scanlators = first as List<Any?>
                val excluded = second as SnapshotStateList<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (scanlators.isEmpty()) {
                        composer.startReplaceGroup(-1848204799)
                        TextKt.Text_Nvy7gAk(
                            LocalizeKt.stringResource(composer, R.string.no_scanlators_found), null, 0L, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                        )
                        // The replace group is closed before the early return so that group
                        // nesting stays balanced on this path.
                        composer.end(false)
                        return Unit
                    }
                    // An empty group with a different key marks the non-empty path, so the
                    // composer can tell the two paths apart when the list switches between empty
                    // and non-empty.
                    composer.startReplaceGroup(-1848088518)
                    composer.end(false)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode = composer.compositeKeyHashCode
                    val keyHash = (hashCode xor (hashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    val factory = ComposeUiNode.Constructor_2
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The lazy list state is remembered here and read again below to decide which
                    // dividers to draw.
                    val listState = LazyListStateKt.rememberLazyListState(0, 0, 3, composer)
                    // The list content captures both the scanlators and the excluded list. A new
                    // list instance or a changed excluded list rebuilds it.
                    val inputsChanged = composer.changedInstance(scanlators) or composer.changed(excluded)
                    var listContent = composer.rememberedValue()
                    if (inputsChanged || listContent === empty) {
                        listContent = `CoachMarksKt$$ExternalSyntheticLambda0`(11, scanlators, excluded)
                        composer.updateRememberedValue(listContent)
                    }
                    CoroutineDebuggingKt.LazyColumn(
                        null, listState, null, null, null, null, false, null,
                        listContent as Function1<Any?, Any?>, composer, 0, 509,
                    )
                    // These scroll flags are read during composition, so the dividers update as
                    // the list scrolls. Each branch opens its own group, empty or not, so both
                    // outcomes keep the same group structure.
                    val canScrollBackward = listState.canScrollBackward
                    val boxScope = BoxScopeInstance
                    // Dividers show that more entries are hidden above or below.
                    if (canScrollBackward) {
                        composer.startReplaceGroup(907483503)
                        CardKt.HorizontalDivider_9IZ8Weo(
                            0.0f, 0, 6, 0L, composer,
                            boxScope.align(companion, Alignment.TopCenter),
                        )
                    } else {
                        composer.startReplaceGroup(-1932720012)
                    }
                    composer.end(false)
                    if (listState.canScrollForward) {
                        composer.startReplaceGroup(907487026)
                        CardKt.HorizontalDivider_9IZ8Weo(
                            0.0f, 0, 6, 0L, composer,
                            boxScope.align(companion, Alignment.BottomCenter),
                        )
                    } else {
                        composer.startReplaceGroup(-1932607916)
                    }
                    composer.end(false)
                    // Closes the box node opened by startReusableNode after both divider groups.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Calls the license screen's HTML text again with the captured license string.
            12 -> {
                val screen = first as OpenSourceLibraryLicenseScreen
                val licenseHtml = second as String
                val composer = p1 as Composer
                screen.HtmlLicenseText(licenseHtml, composer, Updater.updateChangedFlags(65))
            }
            // Calls the theme mode preference widget again with the captured mode and click
            // callback.
            13 -> {
                val mode = first as ThemeMode
                val onItemClick = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                AppThemeModePreferenceWidgetKt.AppThemeModePreferenceWidget(
                    mode, onItemClick, composer,
                    Updater.updateChangedFlags(1),
                )
            }
            // Multi-select list. The lazy list content holds the preference and the selected list,
            // and is rebuilt when the preference instance changes or on first composition.
            14 -> {
                val preference = first as Preference.PreferenceItem.MultiSelectListPreference
                val selected = second as SnapshotStateList<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val preferenceChanged = composer.changedInstance(preference)
                    var listContent = composer.rememberedValue()
                    if (preferenceChanged || listContent === empty) {
                        listContent = `CoachMarksKt$$ExternalSyntheticLambda0`(14, preference, selected)
                        composer.updateRememberedValue(listContent)
                    }
                    CoroutineDebuggingKt.LazyColumn(
                        null, null, null, null, null, null, false, null,
                        listContent as Function1<Any?, Any?>, composer, 0, 511,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Calls the stats item again with its two captured strings.
            15 -> {
                val data = first as String
                val subtitle = second as String
                val composer = p1 as Composer
                StatsItemKt.StatsItem(data, subtitle, composer, Updater.updateChangedFlags(7))
            }
            // Calls the display refresh host again with the captured host and modifier.
            16 -> {
                val host = first as DisplayRefreshHost
                val modifier = second as Modifier
                val composer = p1 as Composer
                DisplayRefreshHostKt.DisplayRefreshHost(host, modifier, composer, Updater.updateChangedFlags(1))
            }
            // Calls the updates filter dialog again with the captured dismiss callback and screen
            // model.
            17 -> {
                val onDismissRequest = first as Function0<Any?>
                val model = second as UpdatesSettingsScreenModel
                val composer = p1 as Composer
                UpdatesFilterDialogKt.UpdatesFilterDialog(
                    onDismissRequest, model, composer,
                    Updater.updateChangedFlags(65),
                )
            }
            // Navigator content. Unless skipped, it passes the animated-content scope and the
            // current screen to a shared singleton lambda.
            18 -> {
                val scope = first as AnimatedContentScopeImpl
                val screen = second as Screen
                val changed = p2 as Int
                val backPressLocal = NavigatorKt.LocalBackPress
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    `ComposableSingletons$NavigatorKt`.`_lambda$_345713788`.invoke(scope, screen, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This case is not composable: p1 is a list of categories and p2 is unused. The manga
            // from the change-category dialog is moved into those categories and added to the
            // library through the screen model.
            19 -> {
                val model = first as HistoryScreenModel
                val dialog = second as HistoryScreenModel.Dialog
                val include = p1 as List<Category>
                val historyTab = HistoryTab
                // The dialog must be the ChangeCategory kind; any other dialog fails the cast
                // before the model is called.
                model.moveMangaToCategoriesAndAddToLibrary(
                    (dialog as HistoryScreenModel.Dialog.ChangeCategory).manga,
                    include,
                )
            }
            // Calls the guest sign-in state of the alerts screen again with the captured filter
            // and sign-in callback.
            20 -> {
                val filter = first as AlertFilter
                val onSignIn = second as Function0<Any?>
                val composer = p1 as Composer
                AlertsScreenKt.GuestSignInState(filter, onSignIn, composer, Updater.updateChangedFlags(49))
            }
            // Calls the alerts filter chips again with the captured filter and change callback.
            21 -> {
                val filter = first as AlertFilter
                val onFilterChange = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                AlertsScreenKt.FilterChips(filter, onFilterChange, composer, Updater.updateChangedFlags(1))
            }
            // Calls the alert lead view again with the captured lead and its text.
            22 -> {
                val lead = first as AlertLead
                val text = second as String
                val composer = p1 as Composer
                AlertsScreenKt.AlertLeadView(lead, text, composer, Updater.updateChangedFlags(1))
            }
            // Bell badge inside a full-size box. It draws nothing when nothing is unread, a small
            // dot when only team messages are unread, or a pill with the count otherwise.
            23 -> {
                // Only the background colour is taken from the scheme; it paints a 2 dp ring
                // around the badge.
                val background = (first as ColorScheme).background
                val inboxState = second as State<Any?>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fill = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode = composer.compositeKeyHashCode
                    val keyHash = (hashCode xor (hashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, fill)
                    val factory = ComposeUiNode.Constructor_2
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(composer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    // The inbox snapshot is read from state during composition, so a new snapshot
                    // runs this body again and recomputes the badge.
                    val inbox = inboxState.value as InboxSnapshot
                    val tehran = AlertsLogic.TEHRAN
                    // For example, unreadCount = 0 gives None even when onlyTeamUnread is set,
                    // while unreadCount = 4 with onlyTeamUnread false gives Count(4).
                    val unreadCount = inbox.unreadCount
                    val onlyTeamUnread = inbox.onlyTeamUnread
                    // Team-only unread messages get a plain dot instead of a number.
                    val badge: Any = if (unreadCount <= 0) {
                        BellBadge.None
                    } else if (onlyTeamUnread) {
                        BellBadge.Dot
                    } else {
                        BellBadge.Count(unreadCount)
                    }
                    // Each badge kind opens its own replace group key, and None emits nothing
                    // inside its group.
                    if (badge == BellBadge.None) {
                        composer.startReplaceGroup(-1475608746)
                        composer.end(false)
                    } else if (badge == BellBadge.Dot) {
                        composer.startReplaceGroup(-1475607054)
                        // The dot is 13 dp square and sits 10 dp right and 8 dp down from the
                        // box's top start, whatever the layout direction. A circle in the
                        // background colour is padded by 2 dp and then filled with the danger
                        // colour, leaving a 2 dp ring.
                        val dotModifier = SizeKt.size_3ABfNKs(
                            OffsetKt.absoluteOffset_VpY3zN4(companion, 10.0f, 8.0f),
                            13.0f,
                        )
                        val shape = RoundedCornerShapeKt.CircleShape
                        BoxKt.Box(
                            ImageKt.background_bw27NRU(
                                OffsetKt.padding_3ABfNKs(ImageKt.background_bw27NRU(dotModifier, background, shape), 2.0f),
                                GarbenexTokens.Danger, shape,
                            ),
                            composer, 0,
                        )
                        composer.end(false)
                    } else {
                        if (badge !is BellBadge.Count) {
                            throw `LazyItemScope$_CC`.m(composer, -1475609914, false)
                        }
                        composer.startReplaceGroup(-1475594091)
                        // The pill is at least 20 by 20 dp and sits 3 dp lower. Like the dot, it
                        // has a 2 dp background ring, then 4 dp of horizontal padding around the
                        // text, so longer labels widen it.
                        val pillModifier = SizeKt.defaultMinSize_VpY3zN4(
                            OffsetKt.absoluteOffset_VpY3zN4(companion, 0.0f, 3.0f),
                            20.0f, 20.0f,
                        )
                        val shape = GarbenexShapes.Pill
                        val paddedModifier = OffsetKt.`padding_VpY3zN4$default`(
                            ImageKt.background_bw27NRU(
                                OffsetKt.padding_3ABfNKs(ImageKt.background_bw27NRU(pillModifier, background, shape), 2.0f),
                                GarbenexTokens.Danger, shape,
                            ),
                            4.0f, 0.0f, 2,
                        )
                        // The pill is its own nested layout node with a centred box policy. It
                        // uses the same create-or-reuse steps as the outer box and shares its
                        // factory and property setters.
                        val centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val pillHashCode = composer.compositeKeyHashCode
                        val pillKeyHash = (pillHashCode xor (pillHashCode ushr 32)).toInt()
                        val pillLocals = composer.currentCompositionLocalScope()
                        val pillMaterialized = AbsoluteAlignment.materializeModifier(composer, paddedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, centerPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, pillLocals, setLocals)
                        `ViewSizeResolver$_CC`.m(pillKeyHash, composer, setKeyHash, composer, deactivatedAssertion)
                        Updater.set_impl(composer, pillMaterialized, setModifier)
                        val count = badge.n
                        // Counts above 9 collapse to 9+, and the label is then passed through
                        // toPersianDigits. For example, a count of 12 shows 9+, while a count of 3
                        // shows the converted form of 3.
                        val label = PersianFormatKt.toPersianDigits(if (count > 9) "9+" else count.toString())
                        val fontSize = GlanceTextKt.getSp(10.5)
                        val weight = FontWeight.ExtraBold
                        TextKt.Text_Nvy7gAk(
                            label, null, GarbenexTokens.BadgeInk, fontSize, null, weight, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 1597440, 0, 262058,
                        )
                        // Closes the pill node first, then the Count replace group; the end(true)
                        // below closes the outer box.
                        composer.end(true)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Follow indicator. If the item's manga is in the followed set, an active-notification
            // icon with the follow-on description is shown; otherwise an add-notification icon
            // with the follow-off description.
            24 -> {
                val followed = first as Set<Any?>
                val dto = second as TranslationItemDto
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Membership uses contains on the set, so the result depends on how the stored
                    // manga values compare for equality.
                    if ((followed as Iterable<Any?>).contains(dto.manga)) {
                        composer.startReplaceGroup(710544561)
                        IconKt.Icon_ww6aTOc_2(
                            ConnectivityCheckerKt.getNotificationsActive(),
                            LocalizeKt.stringResource(composer, R.string.translation_follow_on),
                            null, 0L, composer, 0, 12,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(710675474)
                        IconKt.Icon_ww6aTOc_2(
                            DoneKt.getNotificationAdd(),
                            LocalizeKt.stringResource(composer, R.string.translation_follow_off),
                            null, 0L, composer, 0, 12,
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Calls the second community Now card again with the captured part and click callback.
            25 -> {
                val part = first as NowPart.Two
                val onClick = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                CommunityCardKt.NowTwo(part, onClick, composer, Updater.updateChangedFlags(9))
            }
            // Calls the finished community Now card again with the captured part and click
            // callback.
            26 -> {
                val part = first as NowPart.Finished
                val onClick = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                CommunityCardKt.NowFinished(part, onClick, composer, Updater.updateChangedFlags(1))
            }
            // Metadata row for a team note: the author when not blank, a separating dot, then the
            // recency label, all in the scheme's onSurfaceVariant colour at 11.5 sp.
            27 -> {
                val note = first as TeamNoteView
                val author = note.author
                val scheme = second as ColorScheme
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // An author made only of whitespace counts as blank and shows nothing; the
                    // else branch still opens an empty group so both paths keep the same group
                    // count.
                    if (!author.isBlank()) {
                        composer.startReplaceGroup(-998899245)
                        val authorText = note.author
                        val fontSize = GlanceTextKt.getSp(11.5)
                        TextKt.Text_Nvy7gAk(
                            authorText, null, scheme.onSurfaceVariant, fontSize, null, null, null, 0L, null,
                            0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245738,
                        )
                    } else {
                        composer.startReplaceGroup(-998822365)
                    }
                    composer.end(false)
                    val recency = note.recency
                    // A separator dot only when both author and recency are shown.
                    if (!author.isBlank() && recency != null) {
                        composer.startReplaceGroup(-724953469)
                        StrikeThroughDelimiterParser.MetaDot_3J_VO9M(0, 2, scheme.onSurfaceVariant, composer, null)
                    } else {
                        composer.startReplaceGroup(-998686461)
                    }
                    composer.end(false)
                    // A null recency removes both the dot and the recency text. For example,
                    // author present with recency null shows only the author, and a blank author
                    // with a recency shows only the recency, with no dot.
                    if (recency != null) {
                        composer.startReplaceGroup(-998649974)
                        val recencyLabel = TranslationAtomsKt.recencyText(recency, composer)
                        val fontSize = GlanceTextKt.getSp(11.5)
                        TextKt.Text_Nvy7gAk(
                            recencyLabel, null, scheme.onSurfaceVariant, fontSize, null, null, null, 0L, null, 0L, 0,
                            false, 1, 0, null, null, composer, 24576, 24576, 245738,
                        )
                    } else {
                        composer.startReplaceGroup(-998564445)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                val name = first as String?
                val scheme = second as ColorScheme
                val changed = p2 as Int
                val composer = p1 as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val subtitle: String
                    // A null, empty or whitespace-only name takes the fallback title. A non-blank
                    // name is passed as the format argument of the welcome-sub string, and each
                    // path opens its own group around its lookup.
                    if (name != null && !name.isBlank()) {
                        composer.startReplaceGroup(-1806174049)
                        subtitle = LocalizeKt.stringResource(
                            R.string.home_c_note_welcome_sub,
                            arrayOf<Any>(name), composer,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1806261779)
                        subtitle = LocalizeKt.stringResource(composer, R.string.home_c_note_title)
                        composer.end(false)
                    }
                    // The chosen subtitle uses the same 11.5 sp onSurfaceVariant style as the team
                    // note row.
                    val fontSize = GlanceTextKt.getSp(11.5)
                    TextKt.Text_Nvy7gAk(
                        subtitle, null, scheme.onSurfaceVariant, fontSize, null, null, null, 0L, null, 0L, 0,
                        false, 1, 0, null, null, composer, 24576, 24576, 245738,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId not matched above, including negative values or ones above 28, lands
                // here and is treated as the FAQ accordion, so its captures must be an
                // ArticleBlock.Faq and a callback.
                val faq = first as ArticleBlock.Faq
                val onOpen = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                NewsRouting.FaqAccordion(faq, onOpen, composer, Updater.updateChangedFlags(9))
            }
        }
        // Every case that completes reaches this single Unit result, which is what Function2
        // callers receive.
        return Unit
    }
}
