@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Bundles thirteen small suspendable actions behind one function type. invoke copies the instance
 * and calls invokeSuspend, which casts target to the type the chosen classId expects and runs that
 * action. Several branches update screen-model state with a compare-and-set retry loop on
 * mutableState, so a concurrent writer causes a re-read rather than a lost update. A target of the
 * wrong type for its classId fails with a ClassCastException at the cast.
 */
package ir.garbenex.home

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.paging.MulticastedPagingData
import androidx.work.Logger.LogcatLogger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.TAG

import cafe.adriel.voyager.core.model.screenModelScope

import coil3.disk.DiskLruCache

import com.mikepenz.markdown.model.MarkdownStateImpl
import com.mohamedrejeb.richeditor.model.RichTextState

import ir.garbenex.auth.AuthFlowModelRequestOtp3
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.intro.Ui.Idle
import ir.garbenex.news.NewsSearchModel
import ir.garbenex.news.SearchPhase
import ir.garbenex.onboarding.OnboardingModel
import ir.garbenex.onboarding.OnboardingModel.Step
import ir.tapsell.sdk.tpslar

import java.io.IOException

import kotlinx.coroutines.launch

import okio.blackholeSink
import okio.buffer

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

// Several coroutine bodies share this class; classId picks the one that runs against target.
class HomeModelReload1(val classId: Int, val target: Any?) : suspend (Any?) -> Any? {

    // Each call runs on a fresh copy bound to the same body and target.
    override suspend fun invoke(receiver: Any?): Any? = HomeModelReload1(classId, target).invokeSuspend(Unit)

    /**
     * The obj argument is never read. Most branches yield Unit, branch 1 yields the new session,
     * and branch 7 yields whatever the parse call returns. Any classId outside 0 to 12, negatives
     * included, falls to the haptic branch.
     */
    fun invokeSuspend(obj: Any?): Any? = when (classId) {
        0 -> {
        val modelReload = target as HomeModel
        val online = modelReload.isOnline()
        // If another writer changed the state between the read and compareAndSet, the loop
        // re-reads and copies again.
        while (true) { val old = modelReload.mutableState.value; val new = old.copy(online = online); if (modelReload.mutableState.compareAndSet(old, new)) break }
        // Modules are retried only when online; offline, only the flag is written.
        if (online) {
            for (carouselModule in HomeModuleKey.entries) {
                modelReload.retry(carouselModule)
            }
        }
            Unit
        }
        1 -> {
        val impl = target as PlatformSelectionBehaviorsImpl
        val session = tpslar.createTextClassificationSession(impl.context, impl.selectedTextType)
        impl.textClassificationSession = session
        session
        }
        2 -> {
        (target as TooltipState).dismiss()
        Unit
        }
        3 -> {
        target as MulticastedPagingData<*>
        Unit
        }
        4 -> {
        val spec = target as WorkSpec
        val logcatLogger = LogcatLogger.get()
        val TAG2 = TAG
        val message2 = "Constraints changed for $spec"
        logcatLogger.debug(TAG2, message2)
        Unit
        }
        5 -> {
        val cache = target as DiskLruCache
        // Holding the cache lock keeps trimming and journal rewriting from interleaving with other
        // work under the same lock, and an uninitialized or closed cache is left untouched.
        synchronized(cache.lock) {
            if (cache.initialized && !cache.closed) {
        try {
            cache.trimToSize()
        } catch (e: IOException) {
            // A failed trim is only flagged and does not skip the journal step below.
            cache.mostRecentTrimFailed = true
        }
        try {
            // Rebuild the journal once enough operations have piled up since the last rewrite.
            if (cache.operationsSinceRewrite >= 2000) {
                cache.writeJournal()
            }
        } catch (e: IOException) {
            cache.mostRecentRebuildFailed = true
            // After a failed rebuild, the writer becomes a sink that discards everything, so later
            // journal writes no longer reach disk.
            cache.journalWriter = blackholeSink().buffer()
        }
            }
        }
        Unit
        }
        6 -> {
        Unit
        }
        7 -> {
        (target as MarkdownStateImpl).`parseBlocking$multiplatform_markdown_renderer`()
        }
        8 -> {
        (target as RichTextState).singleParagraphMode = false
        Unit
        }
        9 -> {
        (target as FocusRequester).requestFocus()
        Unit
        }
        10 -> {
        val mutableState = target as MutableState<Any>
        mutableState.value = Idle
        Unit
        }
        11 -> {
        val modelReload1 = target as NewsSearchModel
        val search = modelReload1.state.value
        // Setting loadingMore before launching means a later call sees it and returns without
        // starting a second load.
        if (search.hasMore && !search.loadingMore && search.phase == SearchPhase.RESULTS) {
            while (true) { val old = modelReload1.mutableState.value; val new = old.copy(loadingMore = true); if (modelReload1.mutableState.compareAndSet(old, new)) break }
            modelReload1.screenModelScope.launch {
                // The captured search snapshot is passed on, not a fresh read of state.
                AuthFlowModelRequestOtp3(modelReload1, search, null, 3)(this)
            }
        }
            Unit
        }
        12 -> {
        val modelReload2 = target as OnboardingModel
        val injected = Injekt.get<AuthPreferences>()
        val loggedIn = injected.isLoggedIn
        val current = modelReload2.state.value
        val arm = current.arm
        val isVarB = arm == "B"
        // Signed-in users skip the welcome step and go straight to genre selection.
        val key = if (current.step == Step.WELCOME && loggedIn) Step.GENRES else current.step
        // Example: step WELCOME with a logged-in user gives key GENRES, so state is written, the
        // coroutine is launched and a view is tracked. Any other combination leaves key equal to
        // step, and nothing happens.
        if (key != current.step) {
            while (true) { val old = modelReload2.mutableState.value; val new = old.copy(step = key, loading = false); if (modelReload2.mutableState.compareAndSet(old, new)) break }
            modelReload2.screenModelScope.launch {
                AuthFlowModelRequestOtp3(4, modelReload2, null)(this)
            }
            // The hard-coded step value is accurate, since this block only runs when key became
            // GENRES.
            modelReload2.track.invoke("onboarding_view", kotlin.collections.mapOf(kotlin.Pair("arm", arm), kotlin.Pair("step", "genres")))
        }
            Unit
        }
        else -> {
        (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
        Unit
        }
    }
}
