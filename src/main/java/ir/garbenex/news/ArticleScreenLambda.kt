/*
 * Renders the content lambdas of several screens through one Function2 type: a news article, a
 * tooltip body, source options, category and tag screens, catalog and history items, a manga grid
 * cover, a bottom action menu, a community card header, and live and result search content. Each
 * secondary constructor fixes a classId and packs its captured values into six slots in its own
 * order. invoke reads p1 as the Composer and dispatches on classId. Most branches unpack the slots
 * and pass them to a screen composable in the same order as the matching constructor's parameters.
 * Branches 1, 9 and 10 instead emit their layout nodes inline and read p2 as the changed mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$End$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.outlined.DoneKt
import androidx.compose.material.icons.outlined.EditKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda9`
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import coil3.network.ConnectivityCheckerKt
import com.google.android.gms.signin.zaa
import eu.kanade.presentation.browse.SourcesScreenKt
import eu.kanade.presentation.category.CategoryScreenKt
import eu.kanade.presentation.category.SortTagScreenKt
import eu.kanade.presentation.category.components.genre.SortTagContentKt
import eu.kanade.presentation.components.GarbenexComponentsKt
import eu.kanade.presentation.history.components.HistoryItemKt
import eu.kanade.presentation.library.components.CommonMangaItemKt
import eu.kanade.presentation.manga.`MangaScreenKt$$ExternalSyntheticLambda2`
import eu.kanade.presentation.manga.components.MangaBottomActionMenuKt
import eu.kanade.presentation.manga.components.`MangaBottomActionMenuKt$$ExternalSyntheticLambda6`
import eu.kanade.tachiyomi.ui.category.CategoryScreenState
import eu.kanade.tachiyomi.ui.category.genre.SortTagScreenState
import ir.garbenex.home.CommunityBody
import ir.garbenex.home.CommunityCardKt
import ir.garbenex.home.CommunityMetrics
import ir.garbenex.home.CommunityStyle
import ir.garbenex.home.NowPart
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.search.GarbenexSearchContentKt
import ir.garbenex.ui.search.GarbenexSearchUiState
import ir.garbenex.ui.search.SearchSuggestions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.source.model.Source
import tachiyomi.presentation.core.i18n.LocalizeKt

// Composable lambdas of several screens; classId selects which body runs.
class ArticleScreenLambda private constructor(
    private val classId: Int,
    private val slot0: Any?, private val slot1: Any?, private val slot2: Any?,
    private val slot3: Any?, private val slot4: Any?, private val slot5: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Community header lambda (id 10): slot0 holds body, slot1 onShowAllComments, slot2 style,
     * slot3 onBurstUp, slot4 onVote and slot5 markRead, which is the layout branch 10 unpacks.
     */
    constructor(
        body: CommunityBody.Merged,
        style: CommunityStyle,
        onShowAllComments: Function0<Unit>,
        markRead: Set<*>,
        onBurstUp: Function1<Any?, Unit>,
        onVote: Function1<Any?, Unit>,
    ) : this(10, body, onShowAllComments, style, onBurstUp, onVote, markRead)

    /**
     * Category screen lambda (id 3): onClickManageTags goes to slot2 and the three item callbacks
     * to slots 3 to 5. Branch 3 reads slot2 last, so CategoryScreen receives them in this
     * constructor's parameter order.
     */
    constructor(
        result: CategoryScreenState.Success,
        onSelect: Function0<Unit>,
        onClickItem: Function1<Any?, Unit>,
        onClickSource: Function1<Any?, Unit>,
        onToggleGroupVisibility: Function2<Any?, Any?, Unit>,
        onClickManageTags: Function0<Unit>,
        flags: Int,
    ) : this(3, result, onSelect, onClickManageTags, onClickItem, onClickSource, onToggleGroupVisibility)

    /**
     * Tag sorting screen lambda (id 4): onClickCategory sits in slot2, onClickDelete in slot4 and
     * onClickRename in slot5. Branch 4 reorders them back so SortTagScreen gets back, create,
     * rename, delete, category.
     */
    constructor(
        state: SortTagScreenState.Success,
        onClickBack: Function0<Unit>,
        onClickCreateTag: Function1<Any?, Unit>,
        onClickRename: Function2<Any?, Any?, Unit>,
        onClickDelete: Function2<Any?, Any?, Unit>,
        onClickCategory: Function0<Unit>,
        flags: Int,
    ) : this(4, state, onClickBack, onClickCategory, onClickCreateTag, onClickDelete, onClickRename)

    /**
     * Tooltip body lambda (id 1): block lands in slot3, scope in slot4 and shadowElevation in
     * slot5, matching the casts at the top of branch 1.
     */
    constructor(
        state: MutableState<*>,
        relative: Transition<*>.TransitionAnimationState<*, *>,
        cross: Transition<*>.TransitionAnimationState<*, *>,
        shadowElevation: State<*>,
        block: ComposableLambdaImpl,
        scope: TooltipScopeImpl,
    ) : this(1, state, relative, cross, block, scope, shadowElevation)

    /**
     * Article screen lambda (id 0): the only mapping that keeps the six values in parameter order,
     * slot0 through slot5.
     */
    constructor(
        dto: ArticleDto,
        onBack: Function0<Unit>,
        onSave: Function0<Unit>,
        onRead: Function1<Any?, Unit>,
        onQuiz: Function1<Any?, Unit>,
        onKnowledge: Function0<Unit>,
        flags: Int,
    ) : this(0, dto, onBack, onSave, onRead, onQuiz, onKnowledge)

    /**
     * Search results lambda: stores id 12, which has no branch of its own and reaches the final
     * else of invoke. onRetry and onQueryChange go to slots 1 and 2, and the click handlers go to
     * slots 3 and 4.
     */
    constructor(
        results: GarbenexSearchUiState.Results,
        onResultClick: Function1<Any?, Unit>,
        onResultLongClick: Function1<Any?, Unit>,
        onRetry: Function0<Unit>,
        onQueryChange: Function1<Any?, Unit>,
        modifier: Modifier,
        flags: Int,
    ) : this(12, results, onRetry, onQueryChange, onResultClick, onResultLongClick, modifier)

    /**
     * Catalog hero lambda (id 6): title goes to slot2, caption to slot3, modifier to slot4 and
     * subtitle to slot5. Branch 6 passes title, subtitle, caption, onClick, modifier to
     * CatalogHero.
     */
    constructor(
        item: Any?,
        title: String,
        subtitle: String,
        caption: String,
        onClick: Function0<Unit>,
        modifier: Modifier,
        flags: Int,
    ) : this(6, item, onClick, title, caption, modifier, subtitle)

    /**
     * Shared mapping for branches 2, 7 and 8, with the caller choosing classId: first and second
     * stay in slots 1 and 2, fourth goes to slot3, last to slot4 and third to slot5. Each of those
     * branches reads slot0, 1, 2, 5, 3, 4, so the callee receives target, first, second, third,
     * fourth, last. The type of last differs per branch: Function0 for 2, Modifier for 7,
     * Function3 for 8.
     */
    constructor(
        target: Any?,
        first: Function<*>,
        second: Function<*>,
        third: Function<*>,
        fourth: Function<*>,
        last: Any?,
        flags: Int,
        classId: Int,
    ) : this(classId, target, first, second, fourth, last, third)

    /**
     * Live search lambda (id 11): onSuggestionRemove is stored in slot2 ahead of the other two
     * callbacks. Branch 11 moves it back to third place among the callbacks.
     */
    constructor(
        query: String,
        suggestions: SearchSuggestions,
        onQueryChange: Function1<Any?, Unit>,
        onSuggestionClick: Function1<Any?, Unit>,
        onSuggestionRemove: Function1<Any?, Unit>,
        modifier: Modifier,
        flags: Int,
    ) : this(11, query, suggestions, onSuggestionRemove, onQueryChange, onSuggestionClick, modifier)

    /**
     * Tag list content lambda (id 5): onClickDelete goes to slot4 and onClickRename to slot5.
     * Branch 5 reads slot5 before slot4, so SortTagContent gets rename before delete.
     */
    constructor(
        tags: ImmutableList<*>,
        scrollState: LazyListState,
        contentPadding: PaddingValuesImpl,
        onClickTag: Function1<Any?, Unit>,
        onClickRename: Function2<Any?, Any?, Unit>,
        onClickDelete: Function2<Any?, Any?, Unit>,
        flags: Int,
    ) : this(5, tags, scrollState, contentPadding, onClickTag, onClickDelete, onClickRename)

    /**
     * Bottom action menu lambda (id 9): onDownload may be null, which removes the download button
     * in branch 9. onDelete is kept in slot2 and the two mark callbacks in slots 4 and 5.
     */
    constructor(
        scope: CoroutineScope,
        onMoveToCategory: Function0<Unit>,
        onDownload: Function1<Any?, Unit>?,
        onDelete: Function0<Unit>,
        onMarkAsRead: Function0<Unit>,
        onMarkAsUnread: Function0<Unit>,
    ) : this(9, scope, onMoveToCategory, onDelete, onDownload, onMarkAsUnread, onMarkAsRead)

    /**
     * p1 must be the Composer in every branch. p2, the changed mask, is only read by branches 1, 9
     * and 10. The forwarding branches pass a fixed mask built by Updater.updateChangedFlags
     * instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot that has never been written. Every
        // remember below compares against it by identity to decide whether to build and store a
        // fresh value.
        val empty = Composer.Companion.Empty
        val companion = Modifier.Companion
        // Any classId without a branch of its own, including 12, falls through to the search
        // results branch.
        return when (classId) {
            0 -> {
                ArticleContent(
                    slot0 as ArticleDto,
                    slot1 as Function0<Unit>,
                    slot2 as Function0<Unit>,
                    slot3 as Function1<Any?, Unit>,
                    slot4 as Function1<Any?, Unit>,
                    slot5 as Function0<Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Emits two nested Box nodes. The outer one reports its global position and the inner
            // one applies a graphics layer, and the tooltip block is then composed inside the
            // inner one.
            1 -> {
                val state = slot0 as MutableState<*>
                val relative = slot1 as Transition<*>.TransitionAnimationState<*, *>
                val cross = slot2 as Transition<*>.TransitionAnimationState<*, *>
                val shadowElevation = slot5 as State<*>
                val block = slot3 as ComposableLambdaImpl
                val scope = slot4 as TooltipScopeImpl
                // A ClassCastException here means the lambda was invoked without an Int mask.
                val changed = p2 as Int
                val composer = p1 as GapComposer
                // Skips the body when the low two bits of the mask equal 2 (arguments unchanged)
                // and the composer allows skipping. The low bit forces execution. For example, a
                // mask of 2 can skip and a mask of 1 always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Remembered once with no keys, so the positioning callback keeps capturing
                    // the first state instance even if a later invocation stores a different one.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === empty) {
                        onPositioned = `NewsSearchScreenKt$$ExternalSyntheticLambda2`(state, 11)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // Outer modifier. Only the positioning callback is attached here, with no size
                    // or padding.
                    val outerModifier = LayoutKt.onGloballyPositioned(companion, onPositioned as Function1<Any?, Unit>)
                    val alignment = Alignment.Companion.TopStart
                    // Both boxes use TopStart alignment without propagating minimum constraints,
                    // so children keep their own measured size.
                    val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val outerKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val outerLocals = composer.currentCompositionLocalScope()
                    val outerMaterialized = AbsoluteAlignment.materializeModifier(composer, outerModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Reuses the existing layout node on recomposition and creates one only while
                    // inserting. The setters below then write the policy, locals, key hash and
                    // modifier into that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key-hash setter runs only on insertion or when the stored hash differs
                    // from the current one, so an unchanged node is not written again.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        `LazyItemScope$_CC`.m(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, outerMaterialized, setModifier)
                    // The movable group is keyed by shadowElevation truncated to Int, so a change
                    // in elevation, such as 3.0 to 4.0, moves the inner box and its remembered
                    // layer block to a new key instead of updating them in place.
                    composer.startMovableGroup(-1350495383, (shadowElevation.value as Number).toInt())
                    // Both transition states are checked with `or` rather than `||`, so changed()
                    // runs for both and records both in the slot table on every pass.
                    // Short-circuiting would leave the slot positions misaligned.
                    val layerChanged = composer.changed(relative) or composer.changed(cross)
                    var layerBlock = composer.rememberedValue()
                    if (layerChanged || layerBlock === empty) {
                        layerBlock = `TooltipKt$$ExternalSyntheticLambda9`(relative, cross, 0)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The layer block is built from the relative and cross transition states. It
                    // is rebuilt whenever either of them changes, so the inner box follows their
                    // animated values.
                    val innerModifier = ColorKt.graphicsLayer(companion, layerBlock as Function1<Any?, Unit>)
                    val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val innerKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val innerLocals = composer.currentCompositionLocalScope()
                    val innerMaterialized = AbsoluteAlignment.materializeModifier(composer, innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        `LazyItemScope$_CC`.m(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    Updater.set_impl(composer, innerMaterialized, setModifier)
                    // Runs the tooltip content with the tooltip scope as receiver and the inner
                    // box as its parent node.
                    block.invoke(scope, composer, 6)
                    // Closes in reverse order of opening: the inner node, then the movable group,
                    // then the outer node. Changing this order corrupts the slot table.
                    composer.end(true)
                    composer.end(false)
                    composer.end(true)
                } else {
                    // Keeps everything composed earlier when the mask allows skipping.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Source options dialog. p2 is not read; the lambda always passes a fixed changed
            // mask.
            2 -> {
                SourcesScreenKt.SourceOptionsDialog(
                    slot0 as Source,
                    slot1 as Function0<Unit>,
                    slot2 as Function0<Unit>,
                    slot5 as Function0<Unit>,
                    slot3 as Function0<Unit>,
                    slot4 as Function0<Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Category screen. The casts follow the id 3 slot layout set by the constructor.
            3 -> {
                CategoryScreenKt.CategoryScreen(
                    slot0 as CategoryScreenState.Success,
                    slot1 as Function0<Unit>,
                    slot3 as Function1<Any?, Unit>,
                    slot4 as Function1<Any?, Unit>,
                    slot5 as Function2<Any?, Any?, Unit>,
                    slot2 as Function0<Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Tag sorting screen. Slots 5 and 4 are read in that order, so rename comes before
            // delete.
            4 -> {
                SortTagScreenKt.SortTagScreen(
                    slot0 as SortTagScreenState.Success,
                    slot1 as Function0<Unit>,
                    slot3 as Function1<Any?, Unit>,
                    slot5 as Function2<Any?, Any?, Unit>,
                    slot4 as Function2<Any?, Any?, Unit>,
                    slot2 as Function0<Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Tag list content. The list is cast with an Any? element type, so each tag's real
            // type is checked only by SortTagContent.
            5 -> {
                SortTagContentKt.SortTagContent(
                    slot0 as ImmutableList<Any?>,
                    slot1 as LazyListState,
                    slot2 as PaddingValuesImpl,
                    slot3 as Function1<Any?, Unit>,
                    slot5 as Function2<Any?, Any?, Unit>,
                    slot4 as Function2<Any?, Any?, Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Catalog hero. slot0 is passed uncast because the constructor accepts any item,
            // including null.
            6 -> {
                GarbenexComponentsKt.CatalogHero(
                    slot0,
                    slot2 as String,
                    slot5 as String,
                    slot3 as String,
                    slot1 as Function0<Unit>,
                    slot4 as Modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(24577),
                )
                Unit
            }
            // History item row, built through the shared mapping with slot4 holding the Modifier.
            7 -> {
                HistoryItemKt.HistoryItem(
                    slot0 as HistoryWithRelations,
                    slot1 as Function0<Unit>,
                    slot2 as Function0<Unit>,
                    slot5 as Function0<Unit>,
                    slot3 as Function0<Unit>,
                    slot4 as Modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            // Manga grid cover: here the shared mapping's target slot holds the Modifier, and the
            // other five slots hold three-argument composable lambdas.
            8 -> {
                CommonMangaItemKt.MangaGridCover(
                    slot0 as Modifier,
                    slot1 as Function3<Any?, Any?, Any?, Unit>,
                    slot2 as Function3<Any?, Any?, Any?, Unit>,
                    slot5 as Function3<Any?, Any?, Any?, Unit>,
                    slot3 as Function3<Any?, Any?, Any?, Unit>,
                    slot4 as Function3<Any?, Any?, Any?, Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(196657),
                )
                Unit
            }
            // Bottom action bar: a Row of up to five buttons that share one six-entry highlight
            // list. Move, delete, mark read and mark unread are always shown, and download appears
            // only when onDownload is non-null.
            9 -> {
                val scope = slot0 as CoroutineScope
                val onMoveToCategory = slot1 as Function0<Unit>
                // The only nullable cast in this class. It decides which of the two replace groups
                // below is emitted.
                val onDownload = slot3 as Function1<Any?, Unit>?
                val onDelete = slot2 as Function0<Unit>
                val onMarkAsRead = slot5 as Function0<Unit>
                val onMarkAsUnread = slot4 as Function0<Unit>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                // Same skip rule as branch 1: a mask whose low bits equal 2 may skip the whole
                // row.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reads the current haptic feedback local, which the press handler below
                    // captures.
                    val feedback = composer.consume(CompositionLocalsKt.LocalHapticFeedback) as HapticFeedback
                    // Six highlight flags, all false at first, kept in a snapshot list so a write
                    // from the press handler recomposes the buttons that read them. Indexes used
                    // here: 0 move, 1 read, 2 unread, 3 download, 4 delete.
                    var rememberedHighlights = composer.rememberedValue()
                    if (rememberedHighlights === empty) {
                        val initial = Array(6) { false }
                        val created = SnapshotStateList<Boolean>()
                        rememberedHighlights = created
                        created.addAll(initial.toList())
                        composer.updateRememberedValue(rememberedHighlights)
                    }
                    val highlights = rememberedHighlights as SnapshotStateList<Boolean>
                    // Pending value, null at first, shared with the press handler. It is created
                    // once and survives recomposition.
                    var rememberedPending = composer.rememberedValue()
                    if (rememberedPending === empty) {
                        rememberedPending = Updater.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(rememberedPending)
                    }
                    val pendingState = rememberedPending as MutableState<Any?>
                    // Rebuilt only when the haptic feedback or coroutine scope instance changes.
                    // The highlight list and pending state are fixed remembered objects, so they
                    // need no key. `or` keeps both changed() calls running so the slot order stays
                    // stable.
                    val pressChanged = composer.changedInstance(feedback) or composer.changedInstance(scope)
                    var rememberedPress = composer.rememberedValue()
                    if (pressChanged || rememberedPress === empty) {
                        rememberedPress =
                            `MangaBottomActionMenuKt$$ExternalSyntheticLambda6`(feedback, highlights, scope, pendingState, 0)
                        composer.updateRememberedValue(rememberedPress)
                    }
                    val onItemPressed = rememberedPress as Function1<Any?, Unit>
                    // The Row pads for the navigation bars through window insets, then adds 8 and
                    // 12 dp of padding around its buttons.
                    val viewMap = WindowInsetsHolder.viewMap
                    val navigationBars = `Arrangement$End$1`.current(composer).navigationBars
                    val modifier = OffsetKt.padding_VpY3zN4(
                        OffsetKt.windowInsetsPadding(companion, LimitInsets(navigationBars, 32)),
                        8.0f,
                        12.0f,
                    )
                    // Buttons are placed left to right from the start, aligned to the top.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, composer, 0)
                    val keyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key into an Int by xor-ing its high half into its
                    // low half. For example, 0x0000000100000002 becomes 1 xor 2 = 3.
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // The key hash is written only while the node is being inserted. The modifier
                    // is set last, after the measure policy and locals are in place.
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val moveLabel = LocalizeKt.stringResource(composer, eu.kanade.tachiyomi.R.string.action_move_category)
                    val moveIcon = ConnectivityCheckerKt.getLabel()
                    // Reading the snapshot list here subscribes this composition, so a highlight
                    // flip recomposes the row.
                    val moveHighlighted = highlights[0]
                    val moveChanged = composer.changed(onItemPressed)
                    var onMovePressed = composer.rememberedValue()
                    // Each button's press lambda wraps the shared onItemPressed with its own tag
                    // value and is rebuilt when onItemPressed changes. The real action, here
                    // onMoveToCategory, is passed separately as the next argument.
                    if (moveChanged || onMovePressed === empty) {
                        onMovePressed = `MangaScreenKt$$ExternalSyntheticLambda2`(26, onItemPressed)
                        composer.updateRememberedValue(onMovePressed)
                    }
                    MangaBottomActionMenuKt.Button(
                        moveLabel, moveIcon, moveHighlighted, onMovePressed as Function0<Unit>, onMoveToCategory, null,
                        composer, 6, 32,
                    )
                    // The download button is wrapped in a replace group whose key differs from the
                    // absent case. The remembered slots inside it appear and disappear as a unit
                    // when onDownload toggles between null and non-null.
                    if (onDownload != null) {
                        composer.startReplaceGroup(555981303)
                        var rememberedMenu = composer.rememberedValue()
                        if (rememberedMenu === empty) {
                            // Menu visibility flag, false at first. It lives inside the download
                            // group, so it is dropped whenever the download button is removed.
                            rememberedMenu = Updater.`mutableStateOf$default`(false)
                            composer.updateRememberedValue(rememberedMenu)
                        }
                        val showDownloadMenu = rememberedMenu as MutableState<Boolean>
                        val downloadLabel = LocalizeKt.stringResource(composer, eu.kanade.tachiyomi.R.string.action_download)
                        val downloadIcon = ScopeMap.getDownload()
                        val downloadHighlighted = highlights[3]
                        val downloadChanged = composer.changed(onItemPressed)
                        var onDownloadPressed = composer.rememberedValue()
                        if (downloadChanged || onDownloadPressed === empty) {
                            onDownloadPressed = `MangaScreenKt$$ExternalSyntheticLambda2`(27, onItemPressed)
                            composer.updateRememberedValue(onDownloadPressed)
                        }
                        val onDownloadHighlight = onDownloadPressed as Function0<Unit>
                        // Remembered without keys because showDownloadMenu is created once inside
                        // the same group. It is passed as the button's action in place of
                        // onDownload, and onDownload is reached only through the composable
                        // content below.
                        var onShowMenu = composer.rememberedValue()
                        if (onShowMenu === empty) {
                            onShowMenu = `TooltipKt$$ExternalSyntheticLambda2`(showDownloadMenu, 28)
                            composer.updateRememberedValue(onShowMenu)
                        }
                        // Unlike the other buttons, this one gets a remembered composable lambda
                        // built from onDownload and the menu flag as extra content, so the
                        // download action is driven from that content.
                        MangaBottomActionMenuKt.Button(
                            downloadLabel, downloadIcon, downloadHighlighted, onDownloadHighlight, onShowMenu as Function0<Unit>,
                            Expect_jvmKt.rememberComposableLambda(
                                -965537897,
                                `ArticleBodyKt$$ExternalSyntheticLambda1`(onDownload, showDownloadMenu, 10),
                                composer,
                            ),
                            composer, 1769478, 0,
                        )
                        // Closes the download replace group opened above.
                        composer.end(false)
                    } else {
                        // Empty group with its own key, so the slots that follow have the same
                        // group structure whether or not the download button is shown.
                        composer.startReplaceGroup(556770284)
                        composer.end(false)
                    }
                    // Delete uses highlight index 4, even though it is placed before the mark-read
                    // button, which uses index 1.
                    val deleteLabel = LocalizeKt.stringResource(composer, eu.kanade.tachiyomi.R.string.action_delete)
                    val deleteIcon = DoneKt.getDelete()
                    val deleteHighlighted = highlights[4]
                    val deleteChanged = composer.changed(onItemPressed)
                    var onDeletePressed = composer.rememberedValue()
                    if (deleteChanged || onDeletePressed === empty) {
                        onDeletePressed = `MangaScreenKt$$ExternalSyntheticLambda2`(16, onItemPressed)
                        composer.updateRememberedValue(onDeletePressed)
                    }
                    MangaBottomActionMenuKt.Button(
                        deleteLabel, deleteIcon, deleteHighlighted, onDeletePressed as Function0<Unit>, onDelete, null,
                        composer, 6, 32,
                    )
                    // Mark-as-read button, highlight index 1.
                    val readLabel = LocalizeKt.stringResource(composer, eu.kanade.tachiyomi.R.string.action_mark_as_read)
                    val readIcon = EditKt.getDoneAll()
                    val readHighlighted = highlights[1]
                    val readChanged = composer.changed(onItemPressed)
                    var onReadPressed = composer.rememberedValue()
                    if (readChanged || onReadPressed === empty) {
                        onReadPressed = `MangaScreenKt$$ExternalSyntheticLambda2`(17, onItemPressed)
                        composer.updateRememberedValue(onReadPressed)
                    }
                    MangaBottomActionMenuKt.Button(
                        readLabel, readIcon, readHighlighted, onReadPressed as Function0<Unit>, onMarkAsRead, null,
                        composer, 6, 32,
                    )
                    // Mark-as-unread button, highlight index 2. It is the last item in the row.
                    val unreadLabel = LocalizeKt.stringResource(composer, eu.kanade.tachiyomi.R.string.action_mark_as_unread)
                    val unreadIcon = ScopeMap.getRemoveDone()
                    val unreadHighlighted = highlights[2]
                    val unreadChanged = composer.changed(onItemPressed)
                    var onUnreadPressed = composer.rememberedValue()
                    if (unreadChanged || onUnreadPressed === empty) {
                        onUnreadPressed = `MangaScreenKt$$ExternalSyntheticLambda2`(18, onItemPressed)
                        composer.updateRememberedValue(onUnreadPressed)
                    }
                    MangaBottomActionMenuKt.Button(
                        unreadLabel, unreadIcon, unreadHighlighted, onUnreadPressed as Function0<Unit>, onMarkAsUnread, null,
                        composer, 6, 32,
                    )
                    // Closes the Row node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Community card header: a full-width Column with the header clip shape and a gradient
            // background. It shows an optional "now" section and a divider, then a vote block
            // sized by the card style.
            10 -> {
                val body = slot0 as CommunityBody.Merged
                val style = slot2 as CommunityStyle
                val onShowAllComments = slot1 as Function0<Unit>
                val markRead = slot5 as Set<Any?>
                val onBurstUp = slot3 as Function1<Any?, Unit>
                val onVote = slot4 as Function1<Any?, Unit>
                val changed = p2 as Int
                val composer = p1 as GapComposer
                // Same skip rule as the other inline branches.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Padding is applied after clip and background, so the gradient fills the
                    // padded area. The insets are 18 start, 16 top, 18 end and 18 bottom.
                    val modifier = OffsetKt.padding_qDBjuR0(
                        ImageKt.`background$default`(
                            BlurKt.clip(SizeKt.fillMaxWidth(companion, 1.0f), GarbenexShapes.Header),
                            zaa.accentGradientDeep(composer),
                            null,
                            6,
                        ),
                        18.0f,
                        16.0f,
                        18.0f,
                        18.0f,
                    )
                    // Children stack from the top and align to the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val keyHashCode = composer.compositeKeyHashCode
                    // Same 64-bit to Int fold as in branch 9.
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // body.now decides which, if any, of the three "now" composables runs.
                    val now = body.now
                    // With no "now" part, an empty group keeps the slot layout aligned with the
                    // non-null case, and no divider is drawn.
                    if (now == null) {
                        composer.startReplaceGroup(101160546)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(101160547)
                        // Only the single-item variant receives style, markRead and onVote. The
                        // other two variants get just onBurstUp.
                        if (now is NowPart.One) {
                            composer.startReplaceGroup(-1761601589)
                            CommunityCardKt.NowRow(now, style, markRead, onBurstUp, onVote, composer, 0)
                            composer.end(false)
                        } else if (now is NowPart.Two) {
                            composer.startReplaceGroup(-1761598550)
                            CommunityCardKt.NowTwo(now, onBurstUp, composer, 8)
                            composer.end(false)
                        } else {
                            // Any NowPart subtype other than One, Two or Finished throws here
                            // before any content is emitted for it.
                            if (now !is NowPart.Finished) {
                                throw `LazyItemScope$_CC`.m(composer, -1761603016, false)
                            }
                            composer.startReplaceGroup(-1761596369)
                            CommunityCardKt.NowFinished(now, onBurstUp, composer, 0)
                            composer.end(false)
                        }
                        // Divider drawn under any "now" content: full width, 1 dp tall, with 14 dp
                        // of vertical padding, painted in the on-gradient divider token.
                        BoxKt.Box(
                            ImageKt.background_bw27NRU(
                                SizeKt.height_3ABfNKs(
                                    SizeKt.fillMaxWidth(OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 14.0f, 1), 1.0f),
                                    1.0f,
                                ),
                                GarbenexTokens.OnGradientDivider,
                                ColorKt.RectangleShape,
                            ),
                            composer,
                            0,
                        )
                        composer.end(false)
                    }
                    // The vote block is always shown, whether or not a "now" part was present.
                    val vote = body.vote
                    val metrics: CommunityMetrics
                    // Each style maps to fixed metrics. RETURNING uses 20f, 10, 12, 118 with all
                    // four flags true. NEW_USER uses 18f, 8, 10, 96 with all flags false. GUEST
                    // uses 19f, 10, 10, 96 with only the third flag true. Any other value throws.
                    when (style) {
                        CommunityStyle.RETURNING ->
                            metrics = CommunityMetrics(20.0f, 10, 12, 118, true, true, true, true)
                        CommunityStyle.NEW_USER ->
                            metrics = CommunityMetrics(18.0f, 8, 10, 96, false, false, false, false)
                        CommunityStyle.GUEST ->
                            metrics = CommunityMetrics(19.0f, 10, 10, 96, false, false, true, false)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // onShowAllComments is used only by the vote block.
                    CommunityCardKt.VoteBlock(vote, metrics, onShowAllComments, composer, 0)
                    // Closes the Column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Live search content. The callbacks are passed as query change, suggestion click,
            // suggestion remove.
            11 -> {
                GarbenexSearchContentKt.SearchLiveContent(
                    slot0 as String,
                    slot1 as SearchSuggestions,
                    slot3 as Function1<Any?, Unit>,
                    slot4 as Function1<Any?, Unit>,
                    slot2 as Function1<Any?, Unit>,
                    slot5 as Modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(1),
                )
                Unit
            }
            else -> {
                // Search results content, reached for id 12 and any other id without a branch.
                // Result click and long click come first, then retry and query change, and the
                // changed mask is fixed.
                GarbenexSearchContentKt.SearchResultsContent(
                    slot0 as GarbenexSearchUiState.Results,
                    slot3 as Function1<Any?, Unit>,
                    slot4 as Function1<Any?, Unit>,
                    slot1 as Function0<Unit>,
                    slot2 as Function1<Any?, Unit>,
                    slot5 as Modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(9),
                )
                Unit
            }
        }
    }
}
