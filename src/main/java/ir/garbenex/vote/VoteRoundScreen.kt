/*
 * Shows one voting round as a Voyager screen and adds two small pieces of UI plus a deep-link
 * helper. Content gets a screen model for resultRoundId and collects its state flow. It draws a
 * scaffold with an app bar, a save/reset bar only while the round is open, and list content built
 * by voteRoundScaffoldContent. Saveable flags control the tier explainer, the discard dialog and
 * two sign-in sheets. Two of those flags are passed as MutableState objects, so collectVoteEvents
 * and the list content can raise their sheets. System back and the up arrow take the same path:
 * with a dirty draft they open the dialog, otherwise they pop the navigator.
 */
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

import kotlinx.coroutines.launch

import tachiyomi.presentation.core.i18n.stringResource
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.deeplink.DeepLinkExecutor
import ir.garbenex.deeplink.DeepLinkRoute
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card

/**
 * A voting round: one [Navigator] destination with the round's ballot, the tier explainer,
 * a discard confirmation for unsaved selections and the sign-in sheets.
 * [resultRoundId] is handed to the screen model; [scrollToQueue] scrolls the list to the
 * translation queue (the item after the round's) whenever the round's phase changes.
 */
class VoteRoundScreen(
    val resultRoundId: Long?,
    val scrollToQueue: Boolean,
) : Screen() {

    /**
     * Everything below runs in composition. The only coroutine work is inside the two
     * LaunchedEffect blocks and whatever runs on scope.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val resources = LocalResources.current
        val scope = rememberCoroutineScope()
        // The factory lambda captures resultRoundId when the model is first created for this
        // screen. Later recompositions reuse that cached model instead of building a new one.
        val model = rememberScreenModel { VoteRoundScreenModel(resultRoundId) }
        // Both the State holder and its delegated value are kept. The holder goes to
        // voteRoundScaffoldContent, while `state` is read directly here for the app bar, back
        // handling and scrolling.
        val stateHolder = model.state.collectAsState()
        val state by stateHolder
        val snackbarHostState = remember { SnackbarHostState() }
        val listState = rememberLazyListState()
        var showTierExplainer by rememberSaveable { mutableStateOf(false) }
        // Back with unsaved selections confirms before leaving, so a stray back doesn't
        // throw the selections away.
        var confirmDiscard by rememberSaveable { mutableStateOf(false) }
        // A signed-out vote raises the contextual sign-in prompt.
        val voteSignIn = rememberSaveable { mutableStateOf(false) }
        // The MutableState object is kept as well as the delegate so collectVoteEvents can set it
        // from inside the effect.
        var showVoteSignIn by voteSignIn
        // A signed-out personal-alerts tap raises the same sheet on its own source variant.
        val alertsSignIn = rememberSaveable { mutableStateOf(false) }
        // Passed as an object to voteRoundScaffoldContent so the list content can open the
        // personal-alerts sheet.
        var showAlertsSignIn by alertsSignIn
        // Messages are resolved here because stringResource is composable and can't be called
        // inside the LaunchedEffect coroutine.
        val msgRoundSaved = stringResource(R.string.vote_saved_snackbar)
        val msgVoteSaved = stringResource(R.string.vote_signed_in_saved)
        val msgRoundClosed = stringResource(R.string.vote_closed_snackbar)
        val msgVoteFailed = stringResource(R.string.vote_save_failed)
        // Only the resource id is kept; it is handed to collectVoteEvents together with resources
        // rather than as resolved text.
        val overBudgetMessageRes = R.string.vote_over_budget_snackbar

        // Model events become snackbars, or raise the vote sign-in sheet.
        LaunchedEffect(model) {
            // Keyed on the model, so collection starts once and restarts only if the model
            // instance changes. The message strings are captured at that start.
            collectVoteEvents(
                model, snackbarHostState, msgRoundSaved, msgVoteSaved, msgRoundClosed, msgVoteFailed,
                resources, overBudgetMessageRes, voteSignIn,
            )
        }

        // Runs again on every phase change, so each new phase scrolls again when scrollToQueue is
        // set.
        LaunchedEffect(state.phase) {
            // Skipped until the round has loaded, when the list has no queue to scroll to.
            if (scrollToQueue && state.round != null) {
                // Index 1 is the second list item; the class doc names it as the translation
                // queue.
                listState.animateScrollToItem(1)
            }
        }

        // A missing draft counts as zero dirty selections, so no confirmation is needed. With a
        // dirtyCount of 3 this is true, and both back paths open the dialog.
        val hasDirtyDraft = (state.draft?.dirtyCount ?: 0) > 0
        // Enabled only while the draft is dirty; at other times this handler does not intercept
        // system back.
        androidx.activity.compose.BackHandler(enabled = hasDirtyDraft) { confirmDiscard = true }
        // Used as the app bar's up action so it matches the BackHandler behaviour.
        val requestDismissRound: () -> Unit = {
            if (hasDirtyDraft) confirmDiscard = true else navigator.pop()
        }
        val round = state.round
        // A round that hasn't loaded yet gives false here, which hides the bottom bar.
        val isRoundOpen = round?.state == "open"

        // The title falls back to the generic round title until the round arrives.
        Scaffold(
            topBar = {
                AppBar(
                    title = round?.titleFa ?: context.getString(R.string.vote_round_title),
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
                    // Save and reset are passed as model method references; reset calls the same
                    // cancel that the discard dialog uses.
                    VoteRoundBottomBar(
                        state = state,
                        onSave = model::save,
                        onReset = model::cancel,
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { contentPadding ->
            voteRoundScaffoldContent(
                model, listState, isRoundOpen, stateHolder, navigator, scope, context, round, alertsSignIn,
            )(contentPadding)
        }
        // Only mounted while showing.
        if (showTierExplainer) {
            TierExplainerSheet(onDismiss = { showTierExplainer = false })
        }
        // Confirming clears the draft and leaves; dismissing keeps the user on the round.
        if (confirmDiscard) {
            // The confirm button first clears the flag, then drops the draft with cancel, then
            // pops the screen.
            AlertDialog(
                onDismissRequest = { confirmDiscard = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            confirmDiscard = false
                            model.cancel()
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
        // The flag is saveable, so an open sheet is shown again after the activity is recreated.
        if (showVoteSignIn) {
            // Signing in and dismissing both just close the sheet. The pending action carries
            // SignInContext.VOTE and an empty block.
            SignInSheet(
                context = SignInContext.VOTE,
                onDismiss = { showVoteSignIn = false },
                onSignedIn = { showVoteSignIn = false },
                pendingAction = PendingAction.Run(SignInContext.VOTE, PendingMessage(0)) {},
            )
        }
        if (showAlertsSignIn) {
            // Unlike the vote sheet, no pendingAction is passed here.
            SignInSheet(
                context = SignInContext.PERSONAL_ALERTS,
                onDismiss = { showAlertsSignIn = false },
                onSignedIn = {
                    showAlertsSignIn = false
                },
            )
        }
    }
}

/**
 * Shows a card row with an error icon, a title and body, and a retry button that calls onClick.
 */
@Composable
fun VoteLoadError(onClick: () -> Unit, modifier: Modifier) {
    // The first padding comes before p1Card and the second after it, so only the 16dp padding
    // falls inside the bounds p1Card gets. The caller's modifier is applied before both.
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .fillMaxWidth()
            .p1Card()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(Icons.Outlined.Error, contentDescription = null, tint = GarbenexTokens.Danger)
        // weight(1f) takes the width left over after the icon and button, which keeps the retry
        // button at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.vote_load_error_title), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.vote_load_error_body), fontSize = 11.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Fixed at 48dp tall.
        OutlinedButton(onClick = onClick, modifier = Modifier.height(48.dp), shape = GarbenexShapes.Row) {
            Text(stringResource(R.string.vote_retry))
        }
    }
}

/**
 * Draws grey placeholder blocks in surfaceVariant: three header bars, a wide block, then two card
 * rows.
 */
@Composable
fun VoteSkeleton(modifier: Modifier) {
    val skel = MaterialTheme.colorScheme.surfaceVariant
    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Widths are fractions of the column, for example .3f gives 30% of the width left after
        // the 16dp side padding.
        Box(Modifier.fillMaxWidth(.3f).height(10.dp).background(skel, GarbenexShapes.Small))
        Box(Modifier.fillMaxWidth(.85f).height(20.dp).background(skel, GarbenexShapes.Small))
        Box(Modifier.fillMaxWidth(.5f).height(26.dp).background(skel, GarbenexShapes.Pill))
        // The top padding is applied before background, so the 6dp gap is left unpainted. Of the
        // 96dp height, 90dp is filled.
        Box(Modifier.fillMaxWidth().height(96.dp).padding(top = 6.dp).background(skel, GarbenexShapes.Card))
        repeat(2) {
            Row(Modifier.fillMaxWidth().p1Card().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                // A fixed 76 by 108 dp block at the start of each placeholder row.
                Box(Modifier.size(76.dp, 108.dp).background(skel, GarbenexShapes.Control))
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(Modifier.fillMaxWidth(.5f).height(14.dp).background(skel, GarbenexShapes.Small))
                    Box(Modifier.fillMaxWidth(.35f).height(10.dp).background(skel, GarbenexShapes.Small))
                    Box(Modifier.fillMaxWidth(.9f).height(10.dp).background(skel, GarbenexShapes.Small))
                }
            }
        }
    }
}

/**
 * Builds a new DeepLinkExecutor on each call and returns whatever execute returns. The false
 * second argument of DeepLinkRoute.Manga is passed through unchanged.
 */
suspend fun openMangaBySlug(context: Context, navigator: Navigator, slug: String) =
    DeepLinkExecutor().execute(DeepLinkRoute.Manga(slug, false), context, navigator)
