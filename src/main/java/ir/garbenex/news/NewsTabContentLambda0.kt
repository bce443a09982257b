@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Packs seven different Compose bodies into one (Composer, Int) -> Unit object. Each secondary
 * constructor fixes `kind` and spreads its arguments across eight untyped slots, and invoke casts
 * the slots back and emits the body for that kind. Four bodies simply forward their arguments to
 * another composable. The other three (kinds 0, 3 and 5) do their own work: they remember lambdas
 * and state in the composer's slot table and emit a lazy list, a row of up to seven optional
 * action buttons, or a sheet whose layout follows a SheetState value. Remembered values are
 * matched by call position, so each body must call rememberedValue, changed and the group
 * functions in the same order on every recomposition.
 */
package ir.garbenex.news

import _COROUTINE.CoroutineDebuggingKt

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$End$1`
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.outlined.DoneKt
import androidx.compose.material.icons.outlined.EditKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.core.os.BundleKt

import coil3.size.DimensionKt

import com.mikepenz.aboutlibraries.ui.compose.DefaultLibraryPadding

import eu.kanade.presentation.library.components.LibraryListKt
import eu.kanade.presentation.manga.MangaScreenLambda2
import eu.kanade.presentation.manga.components.MangaBottomActionMenuKt
import eu.kanade.presentation.manga.components.MangaBottomActionMenuLambda6
import eu.kanade.presentation.manga.components.MangaInfoHeaderKt
import eu.kanade.tachiyomi.R

import ir.garbenex.alerts.AlertsScreenLambda3
import ir.garbenex.feedback.FeedbackApiClient
import ir.garbenex.feedback.FeedbackSheetKt
import ir.garbenex.feedback.FeedbackSheetLambda5
import ir.garbenex.feedback.SheetState
import ir.garbenex.home.CommunityHomeLambda0
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.search.GarbenexSearchContentKt

import kotlinx.coroutines.CoroutineScope

import org.koin.core.instance.NoClass

import tachiyomi.presentation.core.i18n.LocalizeKt

// Composable lambda shared by several screens; `kind` selects which body runs.
class NewsTabContentLambda0 private constructor(
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Untyped argument storage shared by every kind. Each constructor writes these slots in its
     * own order, which is not always the order of its parameters, and the matching branch of
     * invoke must read each slot back with the same cast. For example, kind 1 stores its sixth
     * lambda in slot6 and the modifier in slot5. Changing only one side would throw
     * ClassCastException on the first composition.
     */
    private var slot0: Any? = null
    private var slot1: Any? = null
    private var slot2: Any? = null
    private var slot3: Any? = null
    private var slot4: Any? = null
    private var slot5: Any? = null
    private var slot6: Any? = null
    private var slot7: Any? = null

    /**
     * Kind 0: slots 0 to 7 follow the parameter order exactly. The slots are set only in
     * constructors, so the values are fixed for the life of the instance and new inputs need a new
     * instance.
     */
    constructor(values: PaddingValues, state: LazyListState, phase: FeedPhase, state1: NewsUiState, function: Function1<*, *>, function1: Function0<*>, function2: Function1<*, *>, function3: Function0<*>) : this(0) {
        slot0 = values; slot1 = state; slot2 = phase; slot3 = state1; slot4 = function; slot5 = function1; slot6 = function2; slot7 = function3
    }
    /**
     * Kind 1: the six ComposableLambdaImpl arguments land in slots 0 to 4 and slot6, while the
     * modifier goes to slot5 and the padding to slot7. invoke reads them back with that exact
     * mapping before forwarding all eight in parameter order.
     */
    constructor(impl: ComposableLambdaImpl, impl1: ComposableLambdaImpl, impl2: ComposableLambdaImpl, impl3: ComposableLambdaImpl, impl4: ComposableLambdaImpl, impl5: ComposableLambdaImpl, modifier: Modifier, padding: DefaultLibraryPadding, flags: Int) : this(1) {
        slot0 = impl; slot1 = impl1; slot2 = impl2; slot3 = impl3; slot4 = impl4; slot6 = impl5; slot5 = modifier; slot7 = padding
    }
    /**
     * Kind 4: the two strings go to slots 0 and 1, the Function2 to slot2 and the modifier to
     * slot3, with the remaining callbacks in slots 4 to 7. invoke restores the original parameter
     * order when it forwards them.
     */
    constructor(s: String, function: Function0<*>, s1: String, function1: Function1<*, *>, function2: Function1<*, *>, function3: Function0<*>, function4: Function2<*, *, *>, modifier: Modifier, flags: Int) : this(4) {
        slot0 = s; slot5 = function; slot1 = s1; slot4 = function1; slot6 = function2; slot7 = function3; slot2 = function4; slot3 = modifier
    }
    /**
     * Kind 2: the list, padding and set keep slots 0 to 2. The third Function1 is stored in slot3,
     * the label string in slot7 and the Function0 in slot5, so the slot numbers do not follow
     * parameter order.
     */
    constructor(list: List<*>, impl: PaddingValuesImpl, set: Set<*>, function: Function1<*, *>, function1: Function1<*, *>, function2: Function1<*, *>, s: String, function3: Function0<*>, flags: Int) : this(2) {
        slot0 = list; slot1 = impl; slot2 = set; slot4 = function; slot6 = function1; slot3 = function2; slot7 = s; slot5 = function3
    }
    /**
     * Kind 6 has no branch of its own in invoke. It is handled by the final else, which reads the
     * three lists from slots 0 to 2 and the modifier from slot7.
     */
    constructor(list: List<*>, function: Function1<*, *>, function1: Function0<*>, list1: List<*>, function2: Function1<*, *>, list2: List<*>, function3: Function1<*, *>, modifier: Modifier, flags: Int) : this(6) {
        slot0 = list; slot4 = function; slot5 = function1; slot1 = list1; slot6 = function2; slot2 = list2; slot3 = function3; slot7 = modifier
    }
    /**
     * Kind 5: the dismiss callback goes to slot5, the coroutine scope to slot0 and the feedback
     * client to slot1. Slot2 holds the MutableState whose value must be a SheetState. Slots 4, 6
     * and 7 hold MutableState objects whose values are read as String.
     */
    constructor(function: Function0<*>, scope: CoroutineScope, client: FeedbackApiClient, state: MutableState<*>, list: List<*>, state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>) : this(5) {
        slot5 = function; slot0 = scope; slot1 = client; slot2 = state; slot3 = list; slot4 = state1; slot6 = state2; slot7 = state3
    }
    /**
     * Kind 3: all seven callbacks are nullable, and a null callback makes invoke skip that button
     * while still opening an empty group in its place. The slot order is shuffled (first callback
     * in slot5, second in slot7, the rest in slots 1 to 4 and slot6), and invoke undoes it.
     */
    constructor(scope: CoroutineScope, function: Function0<*>?, function1: Function0<*>?, function2: Function0<*>?, function3: Function0<*>?, function4: Function0<*>?, function5: Function0<*>?, function6: Function0<*>?) : this(3) {
        slot0 = scope; slot5 = function; slot7 = function1; slot1 = function2; slot2 = function3; slot3 = function4; slot4 = function5; slot6 = function6
    }

    /**
     * Runs the body selected by `kind`. Kinds 0, 3 and 5 decide for themselves whether to execute:
     * they pass shouldExecute the low bit of changedFlags and whether its low two bits differ from
     * 2. When shouldExecute declines, they call skipToGroupEnd so the earlier output stays in
     * place. The forwarding kinds 1, 2, 4 and 6 always call their target and pass it a value from
     * Updater.updateChangedFlags instead of changedFlags.
     */
    override fun invoke(rawComposer: Composer, changedFlags: Int) {
        // Bare Modifier used as the base for the padding, size and spacer modifiers built in kinds
        // 3 and 5.
        val companion = Modifier.Companion
        // Every constructor sets a kind from 0 to 6. The only value without an explicit branch is
        // 6, which reaches the final else.
        when (kind) {
            0 -> {
                val values = slot0 as PaddingValues
                val state = slot1 as LazyListState
                val phase = slot2 as FeedPhase
                val state1 = slot3 as NewsUiState
                val function = slot4 as Function1<*, *>
                val function1 = slot5 as Function0<*>
                val function2 = slot6 as Function1<*, *>
                val function3 = slot7 as Function0<*>
                val composer = rawComposer as GapComposer
                // When skipped, the lazy list and its remembered item lambda from the last
                // composition are kept unchanged.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val element = SizeKt.FillWholeMaxSize
                    // Content padding keeps the outer top padding, adds 12 to the outer bottom
                    // padding and passes 0 for the horizontal sides. For instance, a top of 64 and
                    // a bottom of 48 give a list padded 64 on top and 60 at the bottom.
                    val impl = OffsetKt.`PaddingValues_a9UjIt4$default`(
                        0f,
                        values.calculateTopPadding_D9Ej5fM(),
                        0f,
                        values.calculateBottomPadding_D9Ej5fM() + 12f,
                        5
                    )
                    // Non-short-circuit `or` makes every changed call run on every pass. Each call
                    // reads and updates a slot, so stopping after the first true result would
                    // shift later slot positions. The phase is compared by ordinal, and state1 by
                    // instance identity through changedInstance.
                    val z = composer.changed(phase.ordinal) or composer.changedInstance(state1) or
                        composer.changed(function) or composer.changed(function1) or
                        composer.changed(function2) or composer.changed(function3)
                    // The item-content lambda is cached in the composer. It is rebuilt only on
                    // first composition (when the slot holds Composer.Companion.Empty) or when any
                    // of the six inputs changed. Otherwise the list receives the identical lambda
                    // instance across recompositions.
                    var obj10 = composer.rememberedValue()
                    if (z || obj10 === Composer.Companion.Empty) {
                        obj10 = CommunityHomeLambda0(phase, state1, function, function1, function2, function3, 5)
                        composer.updateRememberedValue(obj10)
                    }
                    // The list gets the whole-size modifier, the caller's LazyListState, the
                    // computed padding and the cached lambda. Because the LazyListState comes from
                    // the caller, scroll position lives outside this object. The null and false
                    // arguments leave those options unset.
                    CoroutineDebuggingKt.LazyColumn(
                        element,
                        state,
                        impl,
                        null,
                        null,
                        null,
                        false,
                        null,
                        obj10 as Function1<*, *>,
                        composer,
                        6,
                        504
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val impl = slot0 as ComposableLambdaImpl
                val impl1 = slot1 as ComposableLambdaImpl
                val impl2 = slot2 as ComposableLambdaImpl
                val impl3 = slot3 as ComposableLambdaImpl
                val impl4 = slot4 as ComposableLambdaImpl
                val impl5 = slot6 as ComposableLambdaImpl
                val modifier = slot5 as Modifier
                val padding = slot7 as DefaultLibraryPadding
                // Pure forwarding: the six composable lambdas, the modifier and the padding are
                // passed in constructor parameter order, with the fixed value from
                // updateChangedFlags in place of changedFlags.
                DimensionKt.LibraryScaffoldLayout(
                    impl,
                    impl1,
                    impl2,
                    impl3,
                    impl4,
                    impl5,
                    modifier,
                    padding,
                    rawComposer,
                    Updater.updateChangedFlags(224695)
                )
            }
            2 -> {
                val list = slot0 as List<*>
                val impl = slot1 as PaddingValuesImpl
                val set = slot2 as Set<*>
                val function = slot4 as Function1<*, *>
                val function1 = slot6 as Function1<*, *>
                val function2 = slot3 as Function1<*, *>
                val strResource = slot7 as String
                val function3 = slot5 as Function0<*>
                // Forwards the stored arguments in their original parameter order. It reads the
                // label from slot7 and the Function0 from slot5 to match the kind 2 constructor.
                LibraryListKt.LibraryList(
                    list,
                    impl,
                    set,
                    function,
                    function1,
                    function2,
                    strResource,
                    function3,
                    rawComposer,
                    Updater.updateChangedFlags(1)
                )
            }
            // Builds a row of optional action buttons. Each button appears only when its callback
            // is non-null, shares one remembered click wrapper, and reads its own entry in a
            // seven-entry flag list.
            3 -> {
                val scope = slot0 as CoroutineScope
                // The casts keep nullability because a null here means the matching button is not
                // drawn. The slot numbers mirror the kind 3 constructor.
                val function = slot5 as Function0<*>?
                val function1 = slot7 as Function0<*>?
                val function2 = slot1 as Function0<*>?
                val function3 = slot2 as Function0<*>?
                val function4 = slot3 as Function0<*>?
                val function5 = slot4 as Function0<*>?
                val function6 = slot6 as Function0<*>?
                val composer = rawComposer as GapComposer
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Haptic feedback is read from the composition local, so the remembered click
                    // wrapper below is rebuilt whenever a different instance is provided.
                    val feedback = composer.consume(CompositionLocalsKt.LocalHapticFeedback) as HapticFeedback
                    var obj = composer.rememberedValue()
                    if (obj === Composer.Companion.Empty) {
                        // Seven flags, all starting false, one per button position from 0 to 6.
                        // The list is created only on the first composition and kept in its slot
                        // afterwards. As a SnapshotStateList, its writes cause the composables
                        // that read it to recompose.
                        val snapshotStateList = SnapshotStateList<Boolean>()
                        snapshotStateList.addAll(listOf(false, false, false, false, false, false, false))
                        composer.updateRememberedValue(snapshotStateList)
                        obj = snapshotStateList
                    }
                    val snapshotList = obj as SnapshotStateList<Boolean>
                    var obj8 = composer.rememberedValue()
                    if (obj8 === Composer.Companion.Empty) {
                        // A state holding null, created once and handed to the click wrapper
                        // together with the flags list, the scope and the haptic feedback.
                        obj8 = Updater.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(obj8)
                    }
                    val mutableState = obj8 as MutableState<*>
                    // Only the haptic feedback and the scope are keys. The flags list and the
                    // null-holding state are not checked because they are the same remembered
                    // objects on every pass.
                    val z = composer.changedInstance(feedback) or composer.changedInstance(scope)
                    var obj11 = composer.rememberedValue()
                    if (z || obj11 === Composer.Companion.Empty) {
                        obj11 = MangaBottomActionMenuLambda6(feedback, snapshotList, scope, mutableState, 1)
                        composer.updateRememberedValue(obj11)
                    }
                    val function7 = obj11 as Function1<*, *>
                    // The row is inset by the navigation-bar insets passed through LimitInsets,
                    // then by a further 8 and 12 through padding_VpY3zN4.
                    val navigationBars = `Arrangement$End$1`.current(composer).navigationBars
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        OffsetKt.padding(companion, OffsetKt.asPaddingValues(LimitInsets(navigationBars, 32), composer)),
                        8f,
                        12f
                    )
                    // The Row is emitted inline: start arrangement and top alignment give the
                    // measure policy, and the node is created or reused below.
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, composer, 0)
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an Int by XORing its upper half
                    // into its lower half. For example, a hash of 0x0000000100000002 becomes 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Companion.Constructor_2
                    // On first insertion, createNode builds a new layout node; on recomposition,
                    // useNode moves onto the existing one. Either way, the following updates write
                    // the measure policy, resolved composition locals, key hash and modifier onto
                    // it. The end(true) call after the last button closes the node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // init_impl writes the key hash only while the node is being set up, whereas
                    // each set_impl writes its value whenever it differs from the previous one.
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Each button sits in a replace group with its own key, and the null branch
                    // opens and closes an empty group under a different key. So when a callback
                    // switches between null and non-null, the whole group is replaced, and the
                    // next button never reads this button's slots.
                    if (function != null) {
                        composer.startReplaceGroup(-17407785)
                        val strResource = LocalizeKt.stringResource(composer, R.string.action_bookmark)
                        val bookmarkAdd = ChangeList.getBookmarkAdd()
                        // Reading entry 0 during composition subscribes this pass to it, so a
                        // change to that flag recomposes the row and updates the button.
                        val snapBoolean = snapshotList[0]
                        // The click wrapper is recreated only when function7 changes. Each of the
                        // seven buttons wraps the same function7 in MangaScreenLambda2 with its
                        // own first argument.
                        val z1 = composer.changed(function7)
                        var obj21 = composer.rememberedValue()
                        if (z1 || obj21 === Composer.Companion.Empty) {
                            obj21 = MangaScreenLambda2(19, function7)
                            composer.updateRememberedValue(obj21)
                        }
                        // Button receives the label, the icon, the flag, the cached click wrapper
                        // and the caller's callback.
                        MangaBottomActionMenuKt.Button(strResource, bookmarkAdd, snapBoolean, obj21 as Function0<*>, function, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-17057020)
                        composer.end(false)
                    }
                    // The second button uses flag 1 and the same pattern; its group keys differ
                    // from every other button's.
                    if (function1 != null) {
                        composer.startReplaceGroup(-16991641)
                        val strResource2 = LocalizeKt.stringResource(composer, R.string.action_remove_bookmark)
                        val bookmarkRemove = EditKt.getBookmarkRemove()
                        val snapBoolean2 = snapshotList[1]
                        val z2 = composer.changed(function7)
                        var obj22 = composer.rememberedValue()
                        if (z2 || obj22 === Composer.Companion.Empty) {
                            obj22 = MangaScreenLambda2(20, function7)
                            composer.updateRememberedValue(obj22)
                        }
                        MangaBottomActionMenuKt.Button(strResource2, bookmarkRemove, snapBoolean2, obj22 as Function0<*>, function1, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-16625500)
                        composer.end(false)
                    }
                    // The third button uses flag 2.
                    if (function2 != null) {
                        composer.startReplaceGroup(-16564523)
                        val strResource3 = LocalizeKt.stringResource(composer, R.string.action_mark_as_read)
                        val doneAll = EditKt.getDoneAll()
                        val snapBoolean3 = snapshotList[2]
                        val z3 = composer.changed(function7)
                        var obj23 = composer.rememberedValue()
                        if (z3 || obj23 === Composer.Companion.Empty) {
                            obj23 = MangaScreenLambda2(21, function7)
                            composer.updateRememberedValue(obj23)
                        }
                        MangaBottomActionMenuKt.Button(strResource3, doneAll, snapBoolean3, obj23 as Function0<*>, function2, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-16211836)
                        composer.end(false)
                    }
                    // The fourth button uses flag 3; its icon comes from ScopeMap.getRemoveDone.
                    if (function3 != null) {
                        composer.startReplaceGroup(-16148658)
                        val strResource4 = LocalizeKt.stringResource(composer, R.string.action_mark_as_unread)
                        val removeDone = ScopeMap.getRemoveDone()
                        val snapBoolean4 = snapshotList[3]
                        val z4 = composer.changed(function7)
                        var obj24 = composer.rememberedValue()
                        if (z4 || obj24 === Composer.Companion.Empty) {
                            obj24 = MangaScreenLambda2(22, function7)
                            composer.updateRememberedValue(obj24)
                        }
                        MangaBottomActionMenuKt.Button(strResource4, removeDone, snapBoolean4, obj24 as Function0<*>, function3, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-15789244)
                        composer.end(false)
                    }
                    // The fifth button uses flag 4. It is the only button whose icon is loaded
                    // from a drawable resource through the composer.
                    if (function4 != null) {
                        composer.startReplaceGroup(-15718750)
                        val strResource5 = LocalizeKt.stringResource(composer, R.string.action_mark_previous_as_read)
                        val vectorResource = BundleKt.vectorResource(R.drawable.ic_done_prev_24dp, composer)
                        val snapBoolean5 = snapshotList[4]
                        val z5 = composer.changed(function7)
                        var obj25 = composer.rememberedValue()
                        if (z5 || obj25 === Composer.Companion.Empty) {
                            obj25 = MangaScreenLambda2(23, function7)
                            composer.updateRememberedValue(obj25)
                        }
                        MangaBottomActionMenuKt.Button(strResource5, vectorResource, snapBoolean5, obj25 as Function0<*>, function4, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-15317052)
                        composer.end(false)
                    }
                    // The sixth button uses flag 5.
                    if (function5 != null) {
                        composer.startReplaceGroup(-15258214)
                        val strResource6 = LocalizeKt.stringResource(composer, R.string.action_download)
                        val download = ScopeMap.getDownload()
                        val snapBoolean6 = snapshotList[5]
                        val z6 = composer.changed(function7)
                        var obj26 = composer.rememberedValue()
                        if (z6 || obj26 === Composer.Companion.Empty) {
                            obj26 = MangaScreenLambda2(24, function7)
                            composer.updateRememberedValue(obj26)
                        }
                        MangaBottomActionMenuKt.Button(strResource6, download, snapBoolean6, obj26 as Function0<*>, function5, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-14910332)
                        composer.end(false)
                    }
                    // The seventh and last button uses flag 6, the highest index the seven-entry
                    // list allows.
                    if (function6 != null) {
                        composer.startReplaceGroup(-14853664)
                        val strResource7 = LocalizeKt.stringResource(composer, R.string.action_delete)
                        val delete = DoneKt.getDelete()
                        val snapBoolean7 = snapshotList[6]
                        val z7 = composer.changed(function7)
                        var obj27 = composer.rememberedValue()
                        if (z7 || obj27 === Composer.Companion.Empty) {
                            obj27 = MangaScreenLambda2(25, function7)
                            composer.updateRememberedValue(obj27)
                        }
                        MangaBottomActionMenuKt.Button(strResource7, delete, snapBoolean7, obj27 as Function0<*>, function6, null,
                            composer, 6, 32)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-14511548)
                        composer.end(false)
                    }
                    // Closes the row node opened by startReusableNode. It must come after all
                    // seven groups so the buttons are emitted as the row's children.
                    composer.end(true)
                } else {
                    // Skipping keeps the row and its remembered flags from the previous
                    // composition.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val strResource = slot0 as String
                val function = slot5 as Function0<*>
                val strResource2 = slot1 as String
                val function2 = slot4 as Function1<*, *>
                val function3 = slot6 as Function1<*, *>
                val function4 = slot7 as Function0<*>
                val function5 = slot2 as Function2<*, *, *>
                val modifier = slot3 as Modifier
                // Forwards to the description composable in the original parameter order, undoing
                // the kind 4 slot layout.
                MangaInfoHeaderKt.ExpandableMangaDescription_Qu0HUUk(
                    strResource,
                    function,
                    strResource2,
                    function2,
                    function3,
                    function4,
                    function5,
                    modifier,
                    rawComposer,
                    Updater.updateChangedFlags(12582919)
                )
            }
            // Feedback sheet body; the SheetState in slot2 selects the form, a success result or
            // an error result.
            5 -> {
                val function = slot5 as Function0<*>
                val scope = slot0 as CoroutineScope
                val client = slot1 as FeedbackApiClient
                val sheetState = slot2 as MutableState<*>
                val list = slot3 as List<*>
                val snapshotState = slot4 as MutableState<*>
                val snapshotState2 = slot6 as MutableState<*>
                val snapshotState3 = slot7 as MutableState<*>
                val composer = rawComposer as GapComposer
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Form and Loading share one layout, so the fields stay on screen while a
                    // submission runs; Loading changes only the button.
                    when (sheetState.value as SheetState) {
                        SheetState.Form, SheetState.Loading -> {
                            composer.startReplaceGroup(-925825976)
                            FeedbackSheetKt.SheetHeader(
                                LocalizeKt.stringResource(composer, R.string.feedback_title),
                                function,
                                composer,
                                0
                            )
                            // Vertical spacers of 4, 8, 8, 12 and 16 separate the header, the chip
                            // row, the two fields and the button.
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4f))
                            // The chip row wraps across lines with 8 between items in both
                            // directions. Its content lambda is kept under a fixed key and built
                            // from the list and snapshotState, the same state whose text later
                            // enables the submit button.
                            FlowLayoutKt.FlowRow(
                                OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1f), 16f, 4f),
                                Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                                Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                                null,
                                0,
                                0,
                                Expect_jvmKt.rememberComposableLambda(
                                    -973353993,
                                    ArticleScreenLambda14(1, list, snapshotState),
                                    composer
                                ),
                                composer,
                                1573302,
                                56
                            )
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8f))
                            // The message field shows snapshotState2's text. Its change handler is
                            // remembered once, on first composition, and captures that state
                            // object.
                            val message = snapshotState2.value as String
                            val strResource8 = LocalizeKt.stringResource(composer, R.string.feedback_hint)
                            var obj13 = composer.rememberedValue()
                            if (obj13 === Composer.Companion.Empty) {
                                obj13 = NewsSearchScreenLambda2(snapshotState2, 22)
                                composer.updateRememberedValue(obj13)
                            }
                            FeedbackSheetKt.FeedbackTextField_WH_ejsw(message, strResource8, false, 3, 0f,
                                obj13 as Function1<*, *>, composer, 199680, 20)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8f))
                            // The contact field works the same way with snapshotState3, under its
                            // own remember slot.
                            val contact = snapshotState3.value as String
                            val strResource9 = LocalizeKt.stringResource(composer, R.string.feedback_contact_hint)
                            var obj14 = composer.rememberedValue()
                            if (obj14 === Composer.Companion.Empty) {
                                obj14 = NewsSearchScreenLambda2(snapshotState3, 23)
                                composer.updateRememberedValue(obj14)
                            }
                            FeedbackSheetKt.FeedbackTextField_WH_ejsw(contact, strResource9, true, 0, 0f,
                                obj14 as Function1<*, *>, composer, 196992, 24)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12f))
                            val loading = SheetState.Loading
                            val strResource10: String
                            // While Loading, the button label is empty; otherwise the submit
                            // string is looked up. Each path opens its own replace group, so the
                            // stringResource call keeps a consistent slot position when the state
                            // flips.
                            if ((sheetState.value as SheetState) == loading) {
                                composer.startReplaceGroup(-924831126)
                                composer.end(false)
                                strResource10 = ""
                            } else {
                                composer.startReplaceGroup(108714364)
                                strResource10 = LocalizeKt.stringResource(composer, R.string.feedback_submit)
                                composer.end(false)
                            }
                            // Submission is allowed only when snapshotState's text is non-empty
                            // and no request is running. Empty text with Form gives false, "bug"
                            // with Form gives true, and "bug" with Loading gives false, which
                            // blocks a second submit.
                            val enabled = (snapshotState.value as String).length > 0 &&
                                (sheetState.value as SheetState) != loading
                            val isLoading = (sheetState.value as SheetState) == loading
                            // The submit handler is rebuilt only when the scope or client instance
                            // changes. It captures the sheet state and all three text states.
                            val z3 = composer.changedInstance(scope) or composer.changedInstance(client)
                            var obj17 = composer.rememberedValue()
                            if (z3 || obj17 === Composer.Companion.Empty) {
                                obj17 = FeedbackSheetLambda5(
                                    scope,
                                    sheetState,
                                    client,
                                    snapshotState,
                                    snapshotState2,
                                    snapshotState3
                                )
                                composer.updateRememberedValue(obj17)
                            }
                            // PrimaryButton gets the label, the enabled flag and the loading flag
                            // computed above, together with the cached handler.
                            FeedbackSheetKt.PrimaryButton(
                                strResource10,
                                enabled,
                                isLoading,
                                obj17 as Function0<*>,
                                composer,
                                0
                            )
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16f))
                            composer.end(false)
                        }
                        // Success shows a check icon in the success colour with a title, a body
                        // and a close action that calls the dismiss callback from slot5.
                        SheetState.Success -> {
                            composer.startReplaceGroup(108742192)
                            FeedbackSheetKt.ResultState_Y2L_72g(
                                NoClass.getCheckCircle(),
                                GarbenexTokens.Success,
                                LocalizeKt.stringResource(composer, R.string.feedback_success_title),
                                LocalizeKt.stringResource(composer, R.string.feedback_success_body),
                                LocalizeKt.stringResource(composer, R.string.feedback_close),
                                function,
                                null,
                                null,
                                composer,
                                0,
                                192
                            )
                            composer.end(false)
                        }
                        // Error shows the error title and body with two actions: a retry handler
                        // remembered once around sheetState, and a close action that calls the
                        // dismiss callback.
                        SheetState.Error -> {
                            composer.startReplaceGroup(108755537)
                            val vectorError = ScopeMap.getBlock()
                            val garbenexTokensDanger = GarbenexTokens.Danger
                            val strResource6 = LocalizeKt.stringResource(composer, R.string.feedback_error_title)
                            val strResource7 = LocalizeKt.stringResource(composer, R.string.feedback_error_body)
                            val strResource8 = LocalizeKt.stringResource(composer, R.string.feedback_retry)
                            var obj14 = composer.rememberedValue()
                            if (obj14 === Composer.Companion.Empty) {
                                obj14 = AlertsScreenLambda3(sheetState, 23)
                                composer.updateRememberedValue(obj14)
                            }
                            FeedbackSheetKt.ResultState_Y2L_72g(
                                vectorError,
                                garbenexTokensDanger,
                                strResource6,
                                strResource7,
                                strResource8,
                                obj14 as Function0<*>,
                                LocalizeKt.stringResource(composer, R.string.feedback_close),
                                function,
                                composer,
                                196608,
                                0
                            )
                            composer.end(false)
                        }
                        else -> throw `LazyItemScope$_CC`.m(composer, 108680744, false)
                    }
                } else {
                    // Skipping keeps whichever sheet layout was emitted last.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for kind 6. It reads the lists from slots 0 to 2, the callbacks from
                // slots 3 to 6 and the modifier from slot7, then forwards them in parameter order.
                val list = slot0 as List<*>
                val function = slot4 as Function1<*, *>
                val function2 = slot5 as Function0<*>
                val list2 = slot1 as List<*>
                val function3 = slot6 as Function1<*, *>
                val list3 = slot2 as List<*>
                val function4 = slot3 as Function1<*, *>
                val modifier = slot7 as Modifier
                GarbenexSearchContentKt.SearchRestingContent(
                    list,
                    function,
                    function2,
                    list2,
                    function3,
                    list3,
                    function4,
                    modifier,
                    rawComposer,
                    Updater.updateChangedFlags(1)
                )
            }
        }
    }
}
