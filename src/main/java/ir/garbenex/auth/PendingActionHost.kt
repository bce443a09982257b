/*
 * Runs each pending action resumed after sign-in, then its follow-up, then shows its message in a
 * snackbar overlaid on the screen. An action's failure is logged at WARN. A follow-up's failure is
 * dropped silently. Snackbars are launched separately so the collector can move on at once.
 */
package ir.garbenex.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Collects [PendingActions.resumed] for the app: runs each resumed action, then its
 * follow-up, and then shows its one-shot banner. The banner floats above the current
 * screen and leaves the layout untouched.
 */
@Composable
fun PendingActionHost(modifier: Modifier = Modifier) {
    val snackbarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val resources = LocalResources.current
    // Keyed on Unit, collection starts once when this host enters composition and stops when it
    // leaves. Because the flow has no replay, anything resumed while no host is collecting is not
    // delivered later.
    LaunchedEffect(Unit) {
        PendingActions.resumed.collect { resumed ->
            runCatching { resumed.action.block() }
                .onFailure { error ->
                    logcat(LogPriority.WARN) {
                        val text = "pending action failed after sign-in"
                        buildString {
                            append(text)
                            if (text.isNotBlank()) append("\n")
                            append(error.asLog())
                        }
                    }
                }
            // The follow-up runs even if the action threw.
            runCatching { resumed.after?.invoke() }
            // A res of 0 means no banner, so PendingMessage(0) resumes silently.
            resumed.action.message.takeIf { it.res != 0 }?.let { message ->
                // Off the resume collector so it never waits on the snackbar's visibility window.
                scope.launch {
                    // The list of args is spread as the vararg format arguments for the string
                    // resource.
                    snackbarState.showSnackbar(
                        message = resources.getString(message.res, *message.args.toTypedArray()),
                    )
                }
            }
        }
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The 96dp bottom padding lifts the snackbar above the lowest part of the screen.
        SnackbarHost(
            hostState = snackbarState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 96.dp),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}
