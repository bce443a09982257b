@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Renders the reader screen's composed overlay and every dialog or sheet it can show, as one
 * two-argument function whose integer kind picks the piece to draw. Kind 0 is the root: it
 * collects the view model's state and the page-number preference, lays out a full-size box with
 * the page indicator, content overlay and app bars, and then shows whichever dialog the state's
 * dialog field names. The dialogs get their text and buttons by building further instances of this
 * class with kinds 1 to 10, so those kinds only run when kind 0 hands them to a dialog. Callbacks
 * and the settings model are kept in the composer's remembered slots. Those slots are read in a
 * fixed order on every pass, so the order of remember calls inside each group must not change.
 */
package eu.kanade.tachiyomi.ui.reader

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.google.android.gms.signin.zaa
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.presentation.reader.ChapterListDialogKt
import eu.kanade.presentation.reader.OrientationSelectDialogKt
import eu.kanade.presentation.reader.ReaderPageIndicatorKt
import eu.kanade.presentation.reader.ReadingModeSelectDialogKt
import eu.kanade.presentation.reader.settings.ReaderSettingsDialogKt
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.database.models.toDomainChapter
import eu.kanade.tachiyomi.ui.reader.chapter.ReaderChapterItem
import eu.kanade.tachiyomi.ui.reader.setting.ReaderSettingsScreenModel
import ir.garbenex.ads.`AdProvider$$ExternalSyntheticLambda0`
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheetKt
import ir.garbenex.onboarding.GateSheetsKt
import ir.garbenex.reports.ReportImageSheetKt
import ir.tapsell.sdk.tpsla
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.util.PreferenceKt
import kotlin.reflect.KFunction0

/**
 * Composable content of the reader activity's overlay; [kind] selects which part is rendered.
 */
class ReaderActivityComposeLambda(
    @JvmField val activity: ReaderActivity,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Every kind follows the same pattern. Cast the composer argument to GapComposer and the
     * changed argument to Int, decide from those flags whether to run the body, and otherwise call
     * skipToGroupEnd so the previous output is reused. Kinds 1 to 8 differ only in the string
     * resource they render.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        // Used by kinds 1 and up as the "run the body" hint passed to shouldExecute. Kind 0
        // computes its own shouldCompose instead.
        var mustCompose = false
        when (this.kind) {
            0 -> {
                val changedFlags = changed as Int
                // The low two bits of changed equal 2 only when the caller reports no change. For
                // example, changed = 6 gives 6 and 3 = 2, so shouldCompose is false and the body
                // may be skipped. changed = 1 gives 1, so shouldCompose is true.
                val shouldCompose = changedFlags and 3 != 2
                val gapComposer = composer as GapComposer
                // The lowest bit of changed is passed on separately. shouldExecute combines it
                // with shouldCompose to decide between running the body and skipToGroupEnd at the
                // bottom.
                if (gapComposer.shouldExecute(shouldCompose, changedFlags and 1)) {
                    // Observes the view model's state flow. Each new State value recomposes this
                    // body, and every later read of state.value sees the same snapshot for this
                    // pass.
                    val state = Updater.collectAsState(this.activity.getViewModel().state, gapComposer)
                    // The showPageNumber preference is collected as state too, so toggling it
                    // recomposes the overlay without any other trigger.
                    val showPageNumber = PreferenceKt.collectAsState(this.activity.readerPreferences.showPageNumber, gapComposer, 0)
                    var rememberedValue = gapComposer.rememberedValue()
                    val empty = Composer.Empty
                    // On first composition the slot holds Composer.Empty. The settings model is
                    // built once and then reused on every recomposition, because no key is checked
                    // here.
                    if (rememberedValue === empty) {
                        val stateFlow = this.activity.getViewModel().state
                        val readingModeViewModel = this.activity.getViewModel()
                        val onChangeReadingMode = readingModeViewModel::setMangaReadingMode
                        val orientationViewModel = this.activity.getViewModel()
                        // The settings model receives the view model's state flow plus bound
                        // references to its reading-mode and orientation setters. Dialogs that
                        // take the model can therefore read the state and change both settings.
                        rememberedValue = ReaderSettingsScreenModel(stateFlow, onChangeReadingMode, orientationViewModel::setMangaOrientationType)
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    val readerSettingsScreenModel = rememberedValue as ReaderSettingsScreenModel
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val topStart = Alignment.TopStart
                    // A box policy with top-start alignment and false for the second argument. In
                    // Compose that argument means the parent's minimum constraints are not pushed
                    // onto the children.
                    val maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val currentCompositeKeyHash = gapComposer.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an Int by XORing its high half into
                    // its low half. For example, a hash of 0x0000000100000002 gives 2 xor 1 = 3.
                    val keyHash = (currentCompositeKeyHash xor (currentCompositeKeyHash ushr 32)).toInt()
                    val currentCompositionLocalScope = gapComposer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, fillMaxSize)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Opens a reusable layout node. It is closed by end(true) once all box
                    // children have been emitted.
                    gapComposer.startReusableNode()
                    // On first insertion a fresh node is built from the constructor. On
                    // recomposition the existing node is taken back with useNode, so the setters
                    // below update it in place.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // The measure policy, resolved composition locals, key hash and materialised
                    // modifier are applied to the current node in this fixed order. Each Updater
                    // call only writes when its value differs from the one stored for this node.
                    Updater.set_impl(
                        gapComposer,
                        maybeCachedBoxMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy,
                    )
                    Updater.set_impl(
                        gapComposer,
                        currentCompositionLocalScope,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(
                        gapComposer,
                        keyHash,
                        ComposeUiNode.SetCompositeKeyHash,
                    )
                    // Runs the deactivated-node check on the reused node before its modifier is
                    // set.
                    Updater.reconcile_impl(
                        gapComposer,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion,
                    )
                    Updater.set_impl(
                        gapComposer,
                        materializeModifier,
                        ComposeUiNode.SetModifier,
                    )
                    // The page indicator appears only while the menu is hidden and the preference
                    // is on. Both other cases open an empty group under one shared key, so the
                    // slot layout stays the same whichever of them applies.
                    if (!(state.value as ReaderViewModel.State).menuVisible) {
                        if (showPageNumber.value as Boolean) {
                            gapComposer.startReplaceGroup(-1238971260)
                            val currentPage = (state.value as ReaderViewModel.State).currentPage
                            val readerChapter = (state.value as ReaderViewModel.State).currentChapter
                            // The indicator receives -1 as the page count when there is no current
                            // chapter or its pages list is null. A loaded chapter with 20 pages
                            // passes 20.
                            val pageCount = readerChapter?.pages?.size ?: -1

                            // The indicator is aligned to the box's bottom centre and padded above
                            // the navigation bar.
                            ReaderPageIndicatorKt.ReaderPageIndicator(
                                currentPage,
                                pageCount,
                                OffsetKt.navigationBarsPadding(
                                    BoxScopeInstance.align(
                                        Modifier,
                                        Alignment.BottomCenter,
                                    ),
                                ),
                                gapComposer,
                                0,
                                0,
                            )
                        } else {
                            gapComposer.startReplaceGroup(-1238664701)
                        }
                        // Closes whichever of the two replace groups the branch above opened.
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(-1238664701)
                        gapComposer.end(false)
                    }
                    // The content overlay and app bars are emitted after the indicator. In a Box,
                    // later children are drawn over earlier ones, so the bars sit above the
                    // indicator.
                    this.activity.ContentOverlay(state.value as ReaderViewModel.State, gapComposer, 0)
                    this.activity.AppBars(state.value as ReaderViewModel.State, gapComposer, 0)
                    // Closes the box node. Everything after this is emitted outside it as a dialog
                    // or sheet.
                    gapComposer.end(true)
                    val dismissViewModel = activity.getViewModel()
                    // The shared dismiss callback is a bound reference to the view model's
                    // closeDialog. It is rebuilt only when the view model instance changes, so the
                    // dialogs below receive a stable function across recompositions.
                    val changedInstance = gapComposer.changedInstance(dismissViewModel)
                    var rememberedDismiss = gapComposer.rememberedValue()
                    if (changedInstance || rememberedDismiss === empty) {
                        val closeDialog = dismissViewModel::closeDialog
                        gapComposer.updateRememberedValue(closeDialog)
                        rememberedDismiss = closeDialog
                    }
                    val onDismissRequest = rememberedDismiss as KFunction0<Unit>
                    // Picks at most one dialog from the state. Each branch opens its own replace
                    // group with a distinct key, so remembered callbacks of one dialog never land
                    // in another dialog's slots.
                    val readerDialog = (state.value as ReaderViewModel.State).dialog
                    // The loading dialog's dismiss callback is created once with no key. Its
                    // content slot is a kind 9 instance that shows a spinner next to the loading
                    // text.
                    if (readerDialog is ReaderViewModel.Dialog.Loading) {
                        gapComposer.startReplaceGroup(-559330963)
                        var rememberedLoadingDismiss = gapComposer.rememberedValue()
                        if (rememberedLoadingDismiss === empty) {
                            // The lambda is built from AdProvider$$ExternalSyntheticLambda0 with
                            // argument 4 and kept for every later recomposition of this group.
                            val dismiss = `AdProvider$$ExternalSyntheticLambda0`(4)
                            gapComposer.updateRememberedValue(dismiss)
                            rememberedLoadingDismiss = dismiss
                        }
                        CardKt.AlertDialog_Oix01E0(
                            rememberedLoadingDismiss as Function0<Unit>,
                            `ComposableSingletons$ReaderActivityKt`.`lambda$1335448277`,
                            null,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                198357210,
                                ReaderActivityComposeLambda(activity, 9),
                                gapComposer,
                            ),
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            gapComposer,
                            1572918,
                            0,
                            16316,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.Settings) {
                        gapComposer.startReplaceGroup(-558731609)
                        // Each activity callback is re-created only when the activity instance
                        // changes. Both are stored in consecutive slots, which is why the two
                        // changedInstance checks come in pairs.
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onShowMenus = gapComposer.rememberedValue()
                        if (activityChanged || (onShowMenus === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 2)
                            gapComposer.updateRememberedValue(callback)
                            onShowMenus = callback
                        }
                        val activityChangedAgain = gapComposer.changedInstance(activity)
                        var onHideMenus = gapComposer.rememberedValue()
                        if (activityChangedAgain || (onHideMenus === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 3)
                            gapComposer.updateRememberedValue(callback)
                            onHideMenus = callback
                        }
                        ReaderSettingsDialogKt.ReaderSettingsDialog(
                            onDismissRequest,
                            onShowMenus as Function0<Unit>,
                            onHideMenus as Function0<Unit>,
                            readerSettingsScreenModel,
                            gapComposer,
                            0,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.ReadingModeSelect) {
                        gapComposer.startReplaceGroup(-558358741)
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onChange = gapComposer.rememberedValue()
                        if (activityChanged || (onChange === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda25`(activity, 0)
                            gapComposer.updateRememberedValue(callback)
                            onChange = callback
                        }
                        ReadingModeSelectDialogKt.ReadingModeSelectDialog(
                            onDismissRequest,
                            readerSettingsScreenModel,
                            onChange as Function1<Any?, Unit>,
                            gapComposer,
                            0,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.OrientationModeSelect) {
                        gapComposer.startReplaceGroup(-557835151)
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onChange = gapComposer.rememberedValue()
                        if (activityChanged || (onChange === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda25`(activity, 1)
                            gapComposer.updateRememberedValue(callback)
                            onChange = callback
                        }
                        OrientationSelectDialogKt.OrientationSelectDialog(
                            onDismissRequest,
                            readerSettingsScreenModel,
                            onChange as Function1<Any?, Unit>,
                            gapComposer,
                            0,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.PageActions) {
                        gapComposer.startReplaceGroup(-557404902)
                        // The page is read from the PageActions dialog held in the state, after
                        // the is-check above has confirmed its type.
                        val reasonPage = ((state.value as ReaderViewModel.State).dialog as ReaderViewModel.Dialog.PageActions).page
                        val manga = (state.value as ReaderViewModel.State).manga
                        val title = manga?.title
                        // The report sheet always gets a non-null title: the empty string when
                        // there is no manga or the manga has no title.
                        val str = title ?: ""
                        val readerChapter2 = (state.value as ReaderViewModel.State).currentChapter
                        // The chapter number is widened to Double. A missing current chapter gives
                        // 0.0, and a chapter_number of 12.5 gives 12.5.
                        val chapterNumber = readerChapter2?.chapter?.chapter_number?.toDouble() ?: 0.0
                        val readerChapter3 = (state.value as ReaderViewModel.State).currentChapter
                        val chapterUrl = readerChapter3?.chapter?.url
                        // parseBackendId is called only when the chapter has a URL. Otherwise the
                        // sheet receives null as its backend id.
                        val backendId = if (chapterUrl != null) zaa.parseBackendId(chapterUrl) else null
                        val pageIndex = reasonPage.index
                        val imageUrl = reasonPage.imageUrl

                        // The callback passed as onReported uses activity selector 4 and is
                        // re-created only when the activity instance changes.
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onReported = gapComposer.rememberedValue()
                        if (activityChanged || (onReported === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 4)
                            gapComposer.updateRememberedValue(callback)
                            onReported = callback
                        }

                        // The report sheet gets the title, chapter number, backend id, page index,
                        // page image URL, the shared dismiss callback and the report callback, in
                        // that order.
                        ReportImageSheetKt.ReportImageSheet(
                            str,
                            chapterNumber,
                            backendId,
                            pageIndex,
                            imageUrl,
                            onDismissRequest,
                            onReported as Function0<Unit>,
                            gapComposer,
                            0,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.ChapterList) {
                        gapComposer.startReplaceGroup(-556514613)
                        var rememberedChapters = gapComposer.rememberedValue()
                        // The chapter list is built only on the first composition of this group.
                        // Reopening the dialog after another dialog replaced it starts a new
                        // group, so the list is rebuilt then.
                        if (rememberedChapters === empty) {
                            val chapterViewModel = activity.getViewModel()
                            val currentChapter = chapterViewModel.getCurrentChapter()
                            val chapters = chapterViewModel.getChapterList()
                            // Turns each reader chapter into a ReaderChapterItem. An item is
                            // marked current when its chapter id matches the id of the view
                            // model's current chapter.
                            val chapterItems = chapters.map { readerChapter ->
                                val chapter = readerChapter.chapter.toDomainChapter()!!
                                val chapterManga = chapterViewModel.getManga()!!
                                val id = readerChapter.chapter.id
                                val isCurrent = id == currentChapter?.chapter?.id
                                // The date format preference is read once per chapter when the
                                // list is built. A later change to it is not picked up while this
                                // group stays alive.
                                val dateFormat = chapterViewModel.uiPreferences.dateFormat.get()
                                ReaderChapterItem(
                                    chapter,
                                    chapterManga,
                                    isCurrent,
                                    UiPreferences.Companion.dateFormat(dateFormat),
                                )
                            }
                            // The items are turned into an immutable list by tpsla.toImmutableList
                            // and placed in a mutable state. Writing a new list into that state
                            // recomposes the dialog.
                            val chapterItemsState = Updater.mutableStateOf(
                                tpsla.toImmutableList(
                                    chapterItems,
                                ),
                            )
                            gapComposer.updateRememberedValue(chapterItemsState)
                            rememberedChapters = chapterItemsState
                        }
                        val chapterItemsState =
                            rememberedChapters as MutableState<ImmutableList<ReaderChapterItem>>

                        // The non-short-circuit or makes both changedInstance and changed run on
                        // every pass. Each of those calls reads its own slot, and skipping one
                        // would shift every later slot in this group.
                        val clickInputsChanged = gapComposer.changedInstance(activity) or gapComposer.changed(onDismissRequest)
                        var onClickChapter = gapComposer.rememberedValue()
                        if (clickInputsChanged || (onClickChapter === empty)) {
                            // The chapter-click callback captures the activity and the shared
                            // dismiss callback, so it is rebuilt when either of them changes.
                            val callback = `ReaderActivity$$ExternalSyntheticLambda28`(activity, onDismissRequest, 0)
                            gapComposer.updateRememberedValue(callback)
                            onClickChapter = callback
                        }
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onBookmark = gapComposer.rememberedValue()
                        if (activityChanged || (onBookmark === empty)) {
                            // The bookmark callback captures the state holder itself rather than
                            // its current list. It can therefore read or replace the list that
                            // feeds this dialog.
                            val callback = `ReaderActivity$$ExternalSyntheticLambda28`(
                                activity,
                                chapterItemsState,
                                1,
                            )
                            gapComposer.updateRememberedValue(callback)
                            onBookmark = callback
                        }
                        // Whether dates are shown as relative times comes from the current state,
                        // so it follows the state even though the chapter list is remembered.
                        val reasonDateRelativeTime =
                            (state.value as ReaderViewModel.State).dateRelativeTime
                        // The dialog receives the current value of the remembered list state, and
                        // it recomposes when that state is replaced.
                        ChapterListDialogKt.ChapterListDialog(
                            onDismissRequest,
                            readerSettingsScreenModel,
                            chapterItemsState.value,
                            onClickChapter as Function1<Any?, Unit>,
                            onBookmark as Function1<Any?, Unit>,
                            reasonDateRelativeTime,
                            gapComposer,
                            512,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.LoginRequired) {
                        gapComposer.startReplaceGroup(-710652825)
                        // The sign-in sheet takes three callbacks. The first and last use activity
                        // selectors 8 and 9 and are keyed on the activity.
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onSignInDismiss = gapComposer.rememberedValue()
                        if (activityChanged || (onSignInDismiss === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 8)
                            gapComposer.updateRememberedValue(callback)
                            onSignInDismiss = callback
                        }
                        // The middle callback is built once from
                        // AdProvider$$ExternalSyntheticLambda0 with argument 5 and is never
                        // re-created, because it captures nothing from this scope.
                        var onSignInSecond = gapComposer.rememberedValue()
                        if (onSignInSecond === empty) {
                            val callback = `AdProvider$$ExternalSyntheticLambda0`(5)
                            gapComposer.updateRememberedValue(callback)
                            onSignInSecond = callback
                        }

                        val activityChangedAgain = gapComposer.changedInstance(activity)
                        var onSignInLast = gapComposer.rememberedValue()
                        if (activityChangedAgain || (onSignInLast === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 9)
                            gapComposer.updateRememberedValue(callback)
                            onSignInLast = callback
                        }
                        // The sheet is opened with the CHAPTER_GATE sign-in context and the
                        // literal "reader" as its source string. The two null arguments leave
                        // those parameters at their defaults.
                        SignInSheetKt.SignInSheet(
                            SignInContext.CHAPTER_GATE,
                            onSignInDismiss as Function0<Unit>,
                            onSignInSecond as Function0<Unit>,
                            null,
                            null,
                            "reader",
                            onSignInLast as Function0<Unit>,
                            gapComposer,
                            196998,
                            24,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.NotifAsk) {
                        gapComposer.startReplaceGroup(-555024319)
                        // Chapter number and the hasNext flag are taken from the NotifAsk dialog
                        // held in the state.
                        val notifAsk = (state.value as ReaderViewModel.State).dialog as ReaderViewModel.Dialog.NotifAsk
                        val nChapter = notifAsk.chapterNumber
                        val hasNext = notifAsk.hasNext

                        // The allow action is activity selector 0, keyed on the activity.
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onAllow = gapComposer.rememberedValue()
                        if (activityChanged || (onAllow === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 0)
                            gapComposer.updateRememberedValue(callback)
                            onAllow = callback
                        }

                        // The close callback is another bound closeDialog reference in its own
                        // slot, separate from the shared dismiss callback, and keyed on the view
                        // model instance.
                        val closeViewModel = this.activity.getViewModel()
                        val closeViewModelChanged = gapComposer.changedInstance(closeViewModel)
                        var onClose = gapComposer.rememberedValue()
                        if (closeViewModelChanged || (onClose === empty)) {
                            val closeDialog = closeViewModel::closeDialog
                            gapComposer.updateRememberedValue(closeDialog)
                            onClose = closeDialog
                        }

                        // The next action binds the view model's onNotifAskNext and is rebuilt
                        // only when the view model instance changes.
                        val nextViewModel = this.activity.getViewModel()
                        val nextViewModelChanged = gapComposer.changedInstance(nextViewModel)
                        var onNext = gapComposer.rememberedValue()
                        if (nextViewModelChanged || (onNext === empty)) {
                            val notifAskNext = nextViewModel::onNotifAskNext
                            gapComposer.updateRememberedValue(notifAskNext)
                            onNext = notifAskNext
                        }
                        GateSheetsKt.NotifAskSheet(
                            nChapter,
                            hasNext,
                            onAllow as Function0<Unit>,
                            onClose as KFunction0<Unit>,
                            onNext as KFunction0<Unit>,
                            gapComposer,
                            0,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog is ReaderViewModel.Dialog.ChapterLocked) {
                        // The locked-chapter dialog uses activity selector 10 as its dismiss
                        // callback, so dismissing it does not go through closeDialog.
                        gapComposer.startReplaceGroup(-554433304)
                        val activityChanged = gapComposer.changedInstance(activity)
                        var onLockedDismiss = gapComposer.rememberedValue()
                        if (activityChanged || (onLockedDismiss === empty)) {
                            val callback = `ReaderActivity$$ExternalSyntheticLambda7`(activity, 10)
                            gapComposer.updateRememberedValue(callback)
                            onLockedDismiss = callback
                        }
                        // Kind 10 supplies the text button, and kinds 1 and 2 supply the
                        // locked-chapter title and message strings. Each is wrapped by
                        // rememberComposableLambda under its own key.
                        CardKt.AlertDialog_Oix01E0(
                            onLockedDismiss as Function0<Unit>,
                            Expect_jvmKt.rememberComposableLambda(
                                1062393235,
                                ReaderActivityComposeLambda(activity, 10),
                                gapComposer,
                            ),
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1322122391,
                                ReaderActivityComposeLambda(activity, 1),
                                gapComposer,
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                -760428968,
                                ReaderActivityComposeLambda(activity, 2),
                                gapComposer,
                            ),
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            gapComposer,
                            1769520,
                            0,
                            16284,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog == ReaderViewModel.Dialog.AutoScrollHelp) {
                        gapComposer.startReplaceGroup(-710602889)
                        // The auto-scroll help dialog is dismissed through the shared closeDialog
                        // callback. Kinds 3 and 4 give its title and message.
                        CardKt.AlertDialog_Oix01E0(
                            onDismissRequest,
                            Expect_jvmKt.rememberComposableLambda(
                                -1089089900,
                                `ReaderActivity$$ExternalSyntheticLambda12`(
                                    onDismissRequest,
                                    this.activity,
                                    0,
                                ),
                                gapComposer,
                            ),
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -829360744,
                                ReaderActivityComposeLambda(activity, 3),
                                gapComposer,
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                1383055193,
                                ReaderActivityComposeLambda(activity, 4),
                                gapComposer,
                            ),
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            gapComposer,
                            1769520,
                            0,
                            16284,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog == ReaderViewModel.Dialog.BoostPageHelp) {
                        gapComposer.startReplaceGroup(-710586249)
                        // The boost-page help follows the same layout, with kinds 5 and 6 for its
                        // title and message.
                        CardKt.AlertDialog_Oix01E0(
                            onDismissRequest,
                            Expect_jvmKt.rememberComposableLambda(
                                -190359654,
                                `ReaderActivity$$ExternalSyntheticLambda12`(
                                    onDismissRequest,
                                    this.activity,
                                    1,
                                ),
                                gapComposer,
                            ),
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -728690410,
                                ReaderActivityComposeLambda(activity, 5),
                                gapComposer,
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                -863273099,
                                ReaderActivityComposeLambda(activity, 6),
                                gapComposer,
                            ),
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            gapComposer,
                            1769520,
                            0,
                            16284,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog == ReaderViewModel.Dialog.RetryAllHelp) {
                        gapComposer.startReplaceGroup(-710569643)
                        // The retry-all help follows the same layout, with kinds 7 and 8 for its
                        // title and message.
                        CardKt.AlertDialog_Oix01E0(
                            onDismissRequest,
                            Expect_jvmKt.rememberComposableLambda(
                                1953124507,
                                `ReaderActivity$$ExternalSyntheticLambda12`(
                                    onDismissRequest,
                                    this.activity,
                                    2,
                                ),
                                gapComposer,
                            ),
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1414793751,
                                ReaderActivityComposeLambda(activity, 7),
                                gapComposer,
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                1280211062,
                                ReaderActivityComposeLambda(activity, 8),
                                gapComposer,
                            ),
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            gapComposer,
                            1769520,
                            0,
                            16284,
                        )
                        gapComposer.end(false)
                    } else if (readerDialog == null) {
                        // With no dialog in the state an empty group is still opened and closed.
                        // This keeps the composer's group structure consistent with the dialog
                        // branches.
                        gapComposer.startReplaceGroup(-552355653)
                        gapComposer.end(false)
                    } else {
                        // Any other dialog subtype closes its group and then throws
                        // NoWhenBranchMatchedException, so every new dialog type needs its own
                        // branch above.
                        gapComposer.startReplaceGroup(-710775295)
                        gapComposer.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    // When the flags report no change and the composer allows skipping, the whole
                    // overlay, including the box and any dialog, is reused from the previous pass.
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the locked-chapter title string with every Text parameter at its default.
            1 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    // The string is resolved through the activity at each composition, so it
                    // follows the activity's current locale and resources.
                    val string = this.activity.getString(R.string.reader_chapter_locked_title)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the locked-chapter message string, laid out like kind 1.
            2 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.reader_chapter_locked)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the auto-scroll help title, used by the AutoScrollHelp dialog.
            3 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_autoscroll_help)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the auto-scroll help message for the same dialog.
            4 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_autoscroll_help_message)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the boost-page help title for the BoostPageHelp dialog.
            5 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_boost_page_help)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the boost-page help message for the same dialog.
            6 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_boost_page_help_message)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the retry-all help title for the RetryAllHelp dialog.
            7 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_retry_all_help)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Renders the retry-all help message for the same dialog.
            8 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    val string = this.activity.getString(R.string.eh_retry_all_help_message)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            // Builds the loading dialog's content: a row holding a circular progress indicator
            // followed by the loading text.
            9 -> {
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    // The row spaces its children 16.dp apart and centres them vertically. The
                    // horizontal placement comes from the MarqueeSpacing lambda with argument 11.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(
                            16.dp,
                            true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11),
                        ),
                        Alignment.CenterVertically,
                        gapComposer,
                        54,
                    )
                    val currentCompositeKeyHash = gapComposer.compositeKeyHashCode
                    // Same 64-bit to 32-bit fold of the composite key hash as in the box above.
                    val keyHash = (currentCompositeKeyHash xor (currentCompositeKeyHash ushr 32)).toInt()
                    val currentCompositionLocalScope = gapComposer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, Modifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // The row node is created on first insertion or reused afterwards, and then
                    // configured in the same order as the box node in kind 0.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(
                        gapComposer,
                        rowMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy,
                    )
                    Updater.set_impl(
                        gapComposer,
                        currentCompositionLocalScope,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(
                        gapComposer,
                        keyHash,
                        ComposeUiNode.SetCompositeKeyHash,
                    )
                    Updater.reconcile_impl(
                        gapComposer,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion,
                    )
                    Updater.set_impl(
                        gapComposer,
                        materializeModifier,
                        ComposeUiNode.SetModifier,
                    )
                    // The spinner takes all its defaults and is indeterminate, because no progress
                    // value is passed.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        null,
                        0,
                        0.0f,
                        0,
                        0,
                        0.0f,
                        gapComposer,
                        0,
                        63,
                    )
                    // The loading label is read from resources at composition time and placed
                    // after the spinner in the row.
                    val string = this.activity.getString(R.string.loading)
                    TextKt.Text_Nvy7gAk(
                        string,
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        gapComposer,
                        0,
                        0,
                        262142,
                    )
                    // Closes the row node opened by startReusableNode.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return

            }

            else -> {
                // Reached by kind 10 and by any other kind above 9. It draws the text button that
                // the locked-chapter dialog uses.
                val changedFlags = changed as Int
                if (changedFlags and 3 != 2) {
                    mustCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(mustCompose, changedFlags and 1)) {
                    // The click callback is activity selector 5 and is re-created only when the
                    // activity instance changes.
                    val activityChanged = gapComposer.changedInstance(this.activity)
                    var onClick = gapComposer.rememberedValue()
                    if (activityChanged || (onClick === Composer.Empty)) {
                        val callback = `ReaderActivity$$ExternalSyntheticLambda7`(this.activity, 5)
                        gapComposer.updateRememberedValue(callback)
                        onClick = callback
                    }
                    // The button takes the remembered click callback. Its label is a composable
                    // lambda that captures the activity with selector 1, and every other button
                    // parameter is left at its default.
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -912446512,
                            `ReaderActivity$$ExternalSyntheticLambda30`(
                                this.activity,
                                1,
                            ),
                            gapComposer,
                        ),
                        gapComposer,
                        805306368,
                        510,
                    )
                } else {
                    // Skipped passes keep the previously composed button and its remembered click
                    // callback.
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }

}
