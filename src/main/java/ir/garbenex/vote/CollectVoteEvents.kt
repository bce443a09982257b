/*
 * Turns the vote model's event stream into user feedback: most events show a caller-supplied
 * message, an over-budget event formats its budget in Persian digits into a string resource, and a
 * sign-in request sets a shared flag.
 */
package ir.garbenex.vote

import android.content.res.Resources

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import tachiyomi.presentation.core.i18n.toPersianDigits

/** Shows each one-shot vote event as a snackbar, or asks for sign-in when one is needed. */
internal suspend fun collectVoteEvents(
    model: VoteRoundScreenModel,
    snackbar: SnackbarHostState,
    msgSaved: String,
    msgSignedIn: String,
    msgClosed: String,
    msgFailed: String,
    resources: Resources,
    overBudget: Int,
    askSignIn: MutableState<Boolean>,
) {
    // Since showSnackbar suspends until dismissed, events are handled one at a time in arrival
    // order.
    model.events.collect { event ->
        when (event) {
            VoteEvent.Saved -> snackbar.showSnackbar(msgSaved)
            VoteEvent.SavedAfterSignIn -> snackbar.showSnackbar(msgSignedIn)
            VoteEvent.RoundClosed -> snackbar.showSnackbar(msgClosed)
            VoteEvent.SaveFailed -> snackbar.showSnackbar(msgFailed)
            is VoteEvent.OverBudget ->
                snackbar.showSnackbar(resources.getString(overBudget, event.budget.toPersianDigits()))
            // Shows nothing here; whoever reads askSignIn reacts to it.
            VoteEvent.NeedsSignIn -> askSignIn.value = true
        }
    }
}
