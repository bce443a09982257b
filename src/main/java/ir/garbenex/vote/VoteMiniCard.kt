/*
 * VoteMiniCard draws one of five layouts, chosen by the VoteMiniState subtype: between rounds,
 * open, guest, voted and closed. Every layout gets the same rounded shape and primaryContainer
 * background. In the between-rounds, voted and closed layouts the whole card is clickable and
 * calls onClick. In the open and guest layouts only the inner button calls onClick. onIconClick is
 * wired only to the settings button of the between-rounds strip, so callers can tell a tap on the
 * card from a tap on that icon.
 */
package ir.garbenex.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.linkColor

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Compact vote round card: a solid primaryContainer card with [GarbenexShapes.Card] corners.
 * Open rounds show the heading, a countdown, the budget and a Vote button; guests get an outlined
 * button instead. Voted and closed rounds show a one-row summary, and between rounds a single-line
 * strip with an icon button.
 */
@Composable
fun VoteMiniCard(
    state: VoteMiniState,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The color scheme is read once here, so every branch draws from the same theme colors.
    val scheme = MaterialTheme.colorScheme
    // clip comes before background in each modifier chain, so the fill follows these rounded
    // corners instead of a plain rectangle.
    val shape = GarbenexShapes.Card
    val bg = scheme.primaryContainer
    // Open and Guest share one branch, because they carry the same closesAt and budget data and
    // differ only in texts and button style.
    when (state) {
        is VoteMiniState.BetweenRounds -> Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(bg)
                    .clickable(onClick = onClick)
                    .padding(start = 14.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The icon is decorative, so it has no content description, and the text beside it
            // carries the meaning.
            Icon(Icons.Outlined.HowToVote, contentDescription = null, tint = linkColor())
            // A non-null activeTitle is formatted into vote_mini_between, so a title "X" yields
            // that string with X inserted. A null title falls back to the idle wording. Either way
            // the text stays on one line and ends in an ellipsis.
            Text(
                text = state.activeTitle
                    ?.let { stringResource(R.string.vote_mini_between, it) }
                    ?: stringResource(R.string.vote_mini_between_idle),
                modifier = Modifier.weight(1f),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
            )
            // The 48dp size keeps a full touch target inside the 4dp row padding. The button calls
            // onIconClick, not the row's onClick.
            IconButton(onClick = onIconClick, modifier = Modifier.size(48.dp)) {
                Icon(Icons.Outlined.Settings, contentDescription = null)
            }
        }
        is VoteMiniState.Open, is VoteMiniState.Guest -> Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(bg)
                    .padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // This flag alone picks the heading string, the budget wording and whether an outlined
            // notify button or a filled vote button is shown.
            val guest = state is VoteMiniState.Guest
            // The value is taken from Open when the safe cast succeeds, and otherwise from Guest.
            // This branch is reached only for those two subtypes.
            val closesAt = (state as? VoteMiniState.Open)?.closesAt ?: (state as VoteMiniState.Guest).closesAt
            // budget is read the same way as closesAt, so both layouts feed the same value into
            // their budget text.
            val budget = (state as? VoteMiniState.Open)?.budget ?: (state as VoteMiniState.Guest).budget
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(Icons.Outlined.HowToVote, contentDescription = null, tint = linkColor())
                Text(
                    text = stringResource(
                        if (guest) R.string.vote_mini_guest_title else R.string.vote_mini_this_round,
                    ),
                    modifier = Modifier.weight(1f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The countdown sits at the end of the heading row. It is given the closing time
                // and a literal true.
                CountdownPill(closesAt, true)
            }
            if (guest) {
                // The budget is converted with toPersianDigits before it is put into the guest
                // budget string.
                Text(
                    text = stringResource(R.string.vote_mini_guest_budget, budget.toPersianDigits()),
                    modifier = Modifier.padding(top = 10.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Guests get a full-width outlined button that fires the same onClick as the vote
                // button. The card itself is not clickable in this branch, so only this button
                // reacts to taps.
                OutlinedButton(
                    onClick = onClick,
                    shape = GarbenexShapes.Row,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                ) {
                    Icon(Icons.Outlined.Notifications, contentDescription = null)
                    // A leading space separates the label from the icon instead of a Spacer. The
                    // vote button below does the same.
                    Text(
                        text = " " + stringResource(R.string.vote_mini_guest_notify),
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.padding(top = 12.dp),
                ) {
                    // weight(1f) lets the budget text take the free width and pushes the vote
                    // button to the end of the row.
                    Text(
                        text = stringResource(R.string.vote_mini_budget, budget.toPersianDigits()),
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = scheme.onSurface,
                    )
                    Button(
                        onClick = onClick,
                        shape = GarbenexShapes.Row,
                        modifier = Modifier.height(48.dp),
                    ) {
                        Icon(Icons.Outlined.CheckCircle, contentDescription = null)
                        Text(" " + stringResource(R.string.vote_mini_cta), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        is VoteMiniState.Voted -> {
            // A voted round shows a one-row confirmation, and tapping anywhere on it calls
            // onClick.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(bg)
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check icon uses the Success token at 26dp, which sets this summary apart
                // from the linkColor icons of the other states.
                Icon(
                    Icons.Outlined.CheckCircle,
                    contentDescription = null,
                    tint = GarbenexTokens.Success,
                    modifier = Modifier.size(26.dp),
                )
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.vote_saved_title),
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Text(
                        text = stringResource(R.string.vote_mini_voted_body),
                        fontSize = 12.sp,
                        color = scheme.onSurfaceVariant,
                    )
                }
            }
        }
        is VoteMiniState.Closed -> {
            Row(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(bg)
                        .clickable(onClick = onClick)
                        .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cover is drawn only when winnerTitle is non-null, even though the image
                // comes from winnerCoverUrl. A pending result therefore shows no image slot at
                // all.
                state.winnerTitle?.let {
                    // The surfaceVariant background fills the 44 by 62dp slot wherever the cropped
                    // image does not cover it.
                    AsyncImage(
                        model = state.winnerCoverUrl,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(width = 44.dp, height = 62.dp)
                                .clip(GarbenexShapes.Small)
                                .background(scheme.surfaceVariant),
                        contentScale = ContentScale.Crop,
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The heading names the winner when there is one, and otherwise shows the
                    // pending title.
                    Text(
                        text = state.winnerTitle?.let { stringResource(R.string.vote_mini_winner, it) }
                            ?: stringResource(R.string.vote_mini_pending_title),
                        fontSize = 14.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    // Before the result is in: the pending blurb. After: when the next round starts, if known.
                    Text(
                        text = when {
                            // This case is tested first, so while winnerTitle is null the pending
                            // body is shown even if startsAfterTitle is set. For example, a null
                            // winner with a startsAfterTitle "Y" still gives the pending body.
                            state.winnerTitle == null -> stringResource(R.string.vote_mini_pending_body)
                            // Only once a winner exists is startsAfterTitle used. When it is null
                            // too, the second line falls to an empty string.
                            state.startsAfterTitle != null -> stringResource(
                                R.string.vote_mini_starts_after,
                                state.startsAfterTitle,
                            )
                            else -> ""
                        },
                        fontSize = 12.sp,
                        color = scheme.onSurfaceVariant,
                    )
                }
                // The chevron marks the closed-round row as tappable, and it is tinted to match
                // the secondary text.
                Icon(
                    Icons.Outlined.ChevronLeft,
                    contentDescription = null,
                    tint = scheme.onSurfaceVariant,
                )
            }
        }
    }
}
