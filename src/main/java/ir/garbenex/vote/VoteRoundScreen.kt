package ir.garbenex.vote

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources

import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R

import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingMessage
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import tachiyomi.presentation.core.i18n.stringResource

/**
 * A voting round: one [Navigator] destination with the round's ballot, the tier explainer,
 * a discard confirmation for unsaved selections and the sign-in sheets.
 * [resultRoundId] is handed to the screen model; [scrollToQueue] scrolls the list back to
 * its top whenever the round's phase changes.
 */
class VoteRoundScreen(
    val resultRoundId: Long?,
    val scrollToQueue: Boolean,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val resources = LocalResources.current
        val scope = rememberCoroutineScope()
        // The model is created once for this screen, so a later recomposition does not pass
        // resultRoundId again.
        val model = rememberScreenModel { VoteRoundScreenModel(resultRoundId) }
        val state by model.state.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val listState = rememberLazyListState()
        var showTierExplainer by rememberSaveable { mutableStateOf(false) }
        // Back with unsaved selections confirms before leaving, so a stray back doesn't
        // throw the selections away.
        var confirmDiscard by rememberSaveable { mutableStateOf(false) }
        // A signed-out vote raises the contextual sign-in prompt.
        var showVoteSignIn by rememberSaveable { mutableStateOf(false) }
        // A signed-out personal-alerts tap raises the same sheet on its own source variant.
        var showAlertsSignIn by rememberSaveable { mutableStateOf(false) }
        // The strings are resolved here because stringResource only works during composition, not
        // inside the coroutine below.
        val msgRoundSaved = stringResource(R.string.vote_saved_snackbar)
        val msgVoteSaved = stringResource(R.string.vote_signed_in_saved)
        val msgRoundClosed = stringResource(R.string.vote_closed_snackbar)
        val msgVoteFailed = stringResource(R.string.vote_save_failed)
        // Only the resource id is kept because this message needs the event's count, so it is
        // formatted when the event arrives.
        val overBudgetMessageRes = R.string.vote_over_budget_snackbar

        // Model events become snackbars, or raise the vote sign-in sheet.
        LaunchedEffect(model) {
            // collectLatest cancels a snackbar still showing when the next event arrives, so the
            // newest message replaces it rather than waiting in line behind it.
            model.events.collectLatest { event ->
                val message = when (event) {
                    RoundEvent.VoteSaved -> msgVoteSaved
                    RoundEvent.AlertsSet -> msgRoundSaved
                    RoundEvent.RoundClosed -> msgRoundClosed
                    RoundEvent.VoteFailed -> msgVoteFailed
                    is RoundEvent.OverBudget -> resources.getString(overBudgetMessageRes, event.count)
                    // Sign-in requests show no snackbar; returning skips showSnackbar for this
                    // event.
                    RoundEvent.SignInRequired -> {
                        showVoteSignIn = true
                        return@collectLatest
                    }
                }
                snackbarHostState.showSnackbar(message)
            }
        }

        // Keyed on the phase, so this runs on first composition and again on every phase change.
        LaunchedEffect(state.phase) {
            // Skipped until the round has loaded, when the list has no item 0 to scroll to.
            if (scrollToQueue && state.round != null) {
                listState.animateScrollToItem(0)
            }
        }

        // A missing draft counts as zero dirty selections, so back is not intercepted.
        val hasDirtyDraft = (state.draft?.dirtyCount ?: 0) > 0
        // Disabled when nothing is dirty, so system back pops the screen normally.
        androidx.activity.compose.BackHandler(enabled = hasDirtyDraft) { confirmDiscard = true }
        // The app bar's up arrow uses the same rule as system back, so both paths ask before
        // discarding.
        val requestDismissRound = {
            if (hasDirtyDraft) confirmDiscard = true else navigator.pop()
        }
        val round = state.round
        // Only the exact state "open" counts; a null round gives false and hides the bottom bar.
        val isRoundOpen = round?.state == "open"

        Scaffold(
            topBar = {
                AppBar(
                    title = round?.name ?: context.getString(R.string.vote_round_title),
                    navigateUp = requestDismissRound,
                    actions = {
                        IconButton(onClick = { showTierExplainer = true }) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    },
                )
            },
            bottomBar = {
                if (isRoundOpen) {
                    VoteRoundBottomBar(
                        state = state,
                        onSave = model::save,
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { contentPadding ->
            VoteRoundScreenContent(
                state = state,
                isRoundOpen = isRoundOpen,
                onPickMangas = { navigator.push(VotePickerBuilder.build()) },
                onRemoveFromDraft = model::removeFromBallot,
                onShare = {
                    shareVote(
                        context = context,
                        draftInvestments = model.draftInvestments(),
                        roundName = round?.name ?: "",
                        budget = state.budget,
                    )
                },
                onClearDraft = model::clearDraft,
                onOpenManga = { mangaId ->
                    scope.launch {
                        val manga = model.getManga(mangaId)
                        // An unknown id gives null, and then nothing opens.
                        TabsNavigation.openManga(navigator, manga ?: return@launch)
                    }
                },
                onHideAd = model::hideAd,
                onShowBrief = { month -> navigator.push(ir.garbenex.vote.brief.BriefScreen(month)) },
                onOpenPreviousMuseum = { navigator.push(VoteRoundScreen(resultRoundId = it, scrollToQueue = false)) },
                onDismissBookmarkPrompt = model::dismissBookmarkPreteen,
                onDismissSignInPrompt = model::dismissDiscoverySignInPrompt,
                onAlertsAction = model::onAlertsAction,
                onOpenAlertsSignIn = { showAlertsSignIn = true },
                listState = listState,
                contentPadding = contentPadding,
            )
        }
        // Only mounted while showing.
        if (showTierExplainer) {
            // Opening the brief closes the sheet first, so it is not showing over the pushed
            // screen.
            TierExplainerSheet(
                onDismiss = { showTierExplainer = false },
                onOpenBrief = { showTierExplainer = false; navigator.push(ir.garbenex.vote.brief.BriefScreen()) },
            )
        }
        // Confirming clears the draft and leaves; dismissing keeps the user on the round.
        if (confirmDiscard) {
            // Confirming clears the draft before popping, so the dismissed round leaves no dirty
            // selections in the model.
            AlertDialog(
                onDismissRequest = { confirmDiscard = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            confirmDiscard = false
                            model.clearDraft()
                            navigator.pop()
                        },
                    ) {
                        Text(stringResource(R.string.vote_discard_confirm_dismiss))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { confirmDiscard = false }) {
                        Text(stringResource(R.string.vote_discard_confirm_keep))
                    }
                },
                title = { Text(stringResource(R.string.vote_discard_confirm_title)) },
                text = { Text(stringResource(R.string.vote_discard_confirm_text)) },
            )
        }
        if (showVoteSignIn) {
            SignInSheet(
                context = SignInContext.VOTE,
                onDismiss = { showVoteSignIn = false },
                onSignedIn = model::onSignedIn,
                pendingAction = PendingAction.Run(SignInContext.VOTE, PendingMessage(0)) {},
            )
        }
        if (showAlertsSignIn) {
            SignInSheet(
                context = SignInContext.PERSONAL_ALERTS,
                onDismiss = { showAlertsSignIn = false },
                onSignedIn = {
                    showAlertsSignIn = false
                    model.onAlertsSignedIn()
                },
            )
        }
    }
}
