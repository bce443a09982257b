/*
 * Draws parts of the vote round screen from VoteRoundScreenModel.State, from the draft's save bar
 * to a closed round's ranking and the translation queue. Callers hand most of these composables a
 * State, and they read it through value, so each one recomposes when the model publishes a new
 * state. User actions leave by three routes: callbacks the caller supplies, screens pushed on the
 * Navigator, and, for the notify toggle, a direct update of the model's state followed by a call
 * on the model.
 */
package ir.garbenex.vote

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationTimeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** The save bar under an open round while the draft has unsaved changes. */
@Composable
internal fun VoteRoundBottomBar(state: VoteRoundScreenModel.State, onSave: () -> Unit, onReset: () -> Unit) {
    // No draft means no bar. With a draft, the bar shows only while dirtyCount is above zero, so
    // it hides again once saving or resetting brings that count to zero.
    val draft = state.draft ?: return
    if (draft.dirtyCount > 0) {
        // isLocked follows state.saving, which keeps the bar locked while a save is in flight;
        // guests get their own button text.
        VoteSaveBar(
            unsavedCount = draft.dirtyCount,
            buttonText = stringResource(if (state.isGuest) R.string.vote_guest_save else R.string.vote_save),
            isLocked = state.saving,
            onSecondary = onReset,
            onSave = onSave,
        )
    }
}

@Composable
internal fun VoteOpenRound(
    model: VoteRoundScreenModel,
    navigator: Navigator,
    scope: CoroutineScope,
    context: Context,
    phaseState: State<VoteRoundScreenModel.State>,
) {
    // Both arguments come from phaseState.value, so RoundBody gets the round together with the
    // state it belongs to, and it runs again on each new state.
    RoundBody(phaseState.value.round, phaseState.value, model, navigator, scope, context)
}

/** A closed round's result: the winner and every candidate ranked by votes. */
@Composable
internal fun VoteClosedRound(dto: RoundDto, scope: CoroutineScope, context: Context, navigator: Navigator) {
    // openCandidateManga yields the handler that each ranked row calls with its candidate.
    val onCandidate = openCandidateManga(scope, context, navigator)
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        RoundHeader(dto)
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val winner = dto.winner
            // A pending result or a missing winner shows only the pending line; the ranked list
            // below is drawn in both cases.
            if (dto.resultPending || winner == null) {
                Text(stringResource(R.string.vote_result_pending), color = muted)
            } else {
                // A null roundNumber is shown as 0.
                Text(stringResource(R.string.vote_winner_of_round, (dto.roundNumber ?: 0).toPersianDigits()), color = muted, fontSize = 12.sp)
                Text(winner.title, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                // toInt truncates the percent, so 66.9 shows as 66; the ranked rows below truncate
                // the same way.
                Text(stringResource(R.string.vote_winner_percent, winner.percent.toInt().toPersianDigits()))
                winner.startsAfterTitle?.let { Text(stringResource(R.string.vote_winner_starts_after, it), color = muted) }
            }
            Text(stringResource(R.string.vote_ranks), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
            // Candidates are sorted by votes, highest first, through ThenByComparator. The rank
            // printed on a row is its position in this sorted list plus one.
            dto.candidates.sortedWith(ThenByComparator(compareByDescending<RoundCandidateDto> { it.votes }, 0))
                .forEachIndexed { index, candidate ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onCandidate(candidate) }.padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("${(index + 1).toPersianDigits()}. ${candidate.title}", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        // The tag appears only on candidates the user gave at least one vote, and
                        // it shows how many.
                        if (candidate.myCount > 0) {
                            Text(stringResource(R.string.vote_mine_tag, candidate.myCount.toPersianDigits()), color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                        }
                        Text(stringResource(R.string.vote_winner_percent, candidate.percent.toInt().toPersianDigits()), color = muted, fontSize = 12.sp)
                    }
                }
        }
    }
}

/** No round open: a guest's toggle asks for sign-in ([signIn]), a signed-in user's is set at once. */
@Composable
internal fun VoteBetweenRounds(
    dto: RoundDto?,
    phaseState: State<VoteRoundScreenModel.State>,
    signIn: MutableState<*>,
    model: VoteRoundScreenModel,
    navigator: Navigator,
) {
    val state = phaseState.value
    BetweenRoundsBody(
        dto,
        state.translations?.active?.firstOrNull(),
        state.notifyOnOpen,
        {
            // A guest can't hold the setting, so the tap only raises the sign-in prompt; the
            // unchecked cast assumes the caller passes a Boolean state.
            if (state.isGuest) {
                @Suppress("UNCHECKED_CAST")
                (signIn as MutableState<Boolean>).value = true
            } else {
                // A null setting counts as off, so the first tap turns it on.
                val current = state.notifyOnOpen == true
                // The state is flipped before the model call so the switch moves at once;
                // toggleNotifyOnOpen gets the value from before the tap.
                model._state.update { it.copy(notifyOnOpen = !current) }
                model.toggleNotifyOnOpen(current)
            }
        },
        { screen: Screen -> navigator.push(screen) },
    )
}

/**
 * Holds no state of its own. It draws from plain values and reports taps through onToggleNotify
 * and onPush, so VoteBetweenRounds decides what a tap does.
 */
@Composable
internal fun BetweenRoundsBody(
    roundDto: RoundDto?,
    firstActive: TranslationItemDto?,
    notifyOnOpen: Boolean?,
    onToggleNotify: () -> Unit,
    onPush: (Screen) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.vote_between_title), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        // Without an active translation, the idle text replaces the one that names the first
        // active title.
        Text(
            firstActive?.let { stringResource(R.string.vote_between_body, it.title) } ?: stringResource(R.string.vote_between_body_idle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Row(Modifier.fillMaxWidth().clickable(onClick = onToggleNotify), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.vote_notify_on_open), Modifier.weight(1f))
            // The switch ignores its new value and calls the same toggle as the row, which works
            // out the new value itself; a null setting shows as unchecked.
            Switch(checked = notifyOnOpen == true, onCheckedChange = { onToggleNotify() })
        }
        // The link to the last result appears only when the round names one, and it opens that
        // round's screen without scrolling to the queue.
        roundDto?.lastResultRoundId?.let { id ->
            TextButton(onClick = { onPush(VoteRoundScreen(resultRoundId = id, scrollToQueue = false)) }) {
                Text(stringResource(R.string.vote_last_result))
            }
        }
    }
}

/** The translation queue under the round. */
@Composable
internal fun VoteQueue(
    dto: RoundDto?,
    scope: CoroutineScope,
    context: Context,
    navigator: Navigator,
    phaseState: State<VoteRoundScreenModel.State>,
) {
    val translations = phaseState.value.translations
    // translations may still be null here. The next round is numbered roundNumber plus one, or 1
    // when there is no round number.
    TranslationTimeline(
        timelineGroups(translations, dto),
        translations?.active?.firstOrNull()?.title,
        (dto?.roundNumber ?: 0) + 1,
        openTranslationManga(scope, context, navigator),
        Modifier.padding(top = 16.dp),
    )
}

@Composable
internal fun TierExplainerSheet(onDismiss: () -> Unit) {
    // Both dismissing the dialog and pressing its OK button call onDismiss; the dialog keeps no
    // state of its own.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.vote_tiers_ok)) } },
        title = { Text(stringResource(R.string.vote_tiers_title)) },
        text = { Text(stringResource(R.string.vote_tiers_body)) },
    )
}

/** A library title in the compact grid: a known title opens as local, another as a query result. */
@Composable
internal fun LibraryCompactGridItem(
    item: LibraryManga,
    knownMangaIds: Set<Long>,
    onClickQueryItem: (LibraryManga) -> Unit,
    onClickLocalItem: (LibraryManga) -> Unit,
    onLongClickLocalItem: (LibraryManga) -> Unit,
    isSelectionMode: Boolean,
) {
    val known = item.manga.id in knownMangaIds
    Text(
        item.manga.title,
        Modifier.fillMaxWidth().clickable {
            // Selection mode is checked first, so in that mode every tap goes to
            // onLongClickLocalItem, even for a title not in knownMangaIds.
            when {
                isSelectionMode -> onLongClickLocalItem(item)
                known -> onClickLocalItem(item)
                else -> onClickQueryItem(item)
            }
        }.padding(8.dp),
        maxLines = 2,
    )
}
