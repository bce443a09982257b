/*
 * Runs the steps that follow a successful login and wires the cursor-handle gestures for text
 * fields. syncOnLogin does nothing unless loggedIn is true. When it is, it queues a single backend
 * sync, resets alerts, starts analytics and hands a recently armed action to PendingActions
 * listeners before leaving the screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.auth

import android.content.Context
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.input.internal.selection.detectPressDownGesture
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.analytics.EventClient
import ir.garbenex.sync.BackendSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

suspend fun CoroutineScope.syncOnLogin(context: Context, navigator: Navigator, loggedIn: MutableState<Boolean>) {
    if (loggedIn.value) {
        val req = OneTimeWorkRequestBuilder<BackendSyncJob>()
            .addTag("BackendSyncJob")
            .addTag("BackendSyncJob:now")
            .build()
        // With a unique name and KEEP, logging in again while this sync is still queued or running
        // does not enqueue a second one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "BackendSyncJob:now",
            ExistingWorkPolicy.KEEP,
            req,
        )
        AlertsRepository.shared.reset()
        // Both coroutines are children of the receiver scope and are not awaited, so navigation
        // goes ahead without them and this code does not fix their order.
        launch { EventClient.start() }
        launch { EventClient.flushNow() }
        // Take the action armed before login; it is resumed only if armed within the last 15 minutes.
        val armed = synchronized(PendingActions) {
            // Reads and clears the action under the same lock the dispose path uses, so this path
            // cannot take the same action twice; an expired action is still cleared.
            PendingActions.armed.also { PendingActions.armed = null }
        }
        // Example: armed at 1_000_000 with the clock at 1_900_000 gives exactly 900_000 and
        // resumes; at 1_900_001 the action is dropped. tryEmit does not suspend, and its result is
        // ignored.
        if (armed != null && PendingActions.clock() - armed.at <= 900_000L) {
            PendingActions._resumed.tryEmit(
                PendingActions.Resumed(armed.action, armed.after),
            )
        }
        // The screen is popped only on the logged-in path; otherwise the navigator is left as it
        // is.
        navigator.pop()
    }
}

/**
 * UNDISPATCHED starts both detectors in the caller's frame until their first suspension; releasing
 * a press calls onStop on the observer, while drags go to the manager's cursor observer.
 */
internal fun CoroutineScope.launchCursorHandles(scope: PointerInputScope, state: TextDragObserver, manager: TextFieldSelectionManager) {
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectPressDownGesture(onDown = { }, onUp = { state.onStop() }) }
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectDownAndDragGesturesWithObserver(manager.cursorDragObserver()) }
}
