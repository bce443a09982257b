/*
 * Renders the translation status area of a manga detail page in Compose. TranslationStatusBlock
 * switches on a DetailStatus value and lays out one card or row per case, reading fields from the
 * TranslationItemDto that most cases carry. ResumeNudgeCard is a separate card whose button hands
 * control back to the caller through a lambda. VoteSourceChip and sourceLabel both classify an
 * item with sourceKindOf: the chip becomes a click target that pushes a voter-list screen onto the
 * Voyager navigator, and the label turns the kind into localized text for the queued and complete
 * rows. All visible text comes from string resources, and numbers go through Persian-digit helpers
 * first.
 */
package ir.garbenex.ui.manga

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.DetailStatus
import ir.garbenex.translation.`DetailStatus$Complete`
import ir.garbenex.translation.`DetailStatus$InProgress`
import ir.garbenex.translation.`DetailStatus$NotPlanned`
import ir.garbenex.translation.`DetailStatus$Queued`
import ir.garbenex.translation.`DetailStatus$ReleasedComplete`
import ir.garbenex.translation.LastChapterLine
import ir.garbenex.translation.LiveDot
import ir.garbenex.translation.`ProgressLine$Known`
import ir.garbenex.translation.ResumeNudge
import ir.garbenex.translation.SourceChip
import ir.garbenex.translation.SourceKind
import ir.garbenex.translation.TodayChip
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationProgressBar
import ir.garbenex.translation.persianCount
import ir.garbenex.translation.progressFactText
import ir.garbenex.translation.progressLine
import ir.garbenex.translation.sourceKindOf
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.MetaDot
import ir.garbenex.ui.design.linkColor
import ir.garbenex.ui.design.todayInk
import ir.tapsell.sdk.p1Card
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * The detail-page status block, one layout per [DetailStatus] case:
 * - [DetailStatus.InProgress] → live dot + "now translating" line + source chip; a progress line
 *   with the Today chip at its end; a progress bar when the progress is known; the last-chapter line.
 * - [DetailStatus.Queued] → schedule icon + the queued title (naming the title it starts after,
 *   when known) + a line "{sourceLabel} · {queue hint}".
 * - [DetailStatus.Complete] → check icon + the completed title with the chapter count + a line
 *   with the source and, when known, the finish date.
 * - [DetailStatus.ReleasedComplete] → an accent-outlined banner with a "released" title and the
 *   chapter count.
 * - [DetailStatus.NotPlanned] → muted info icon + "not planned" text.
 */
@Composable
internal fun TranslationStatusBlock(status: DetailStatus, modifier: Modifier = Modifier) {
    // Read once here so every branch uses the same scheme for its muted text, icon tints and
    // fills.
    val scheme = MaterialTheme.colorScheme
    // Every branch starts from this shared modifier, so all layouts get full width and the same
    // outer margins of 16dp at the sides and 12dp on top; each branch adds its inner padding after
    // the card so that padding falls inside the card.
    val blockModifier = modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, top = 12.dp)
    // Four cases are matched by type and read their item; the not-planned case is matched by
    // equality with its single INSTANCE and carries no data.
    when (status) {
        is `DetailStatus$InProgress` -> Column(
            modifier = blockModifier
                .p1Card()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val dto = status.item
            // total may be null; it is passed unchanged to the progress helpers, which decide the
            // wording and whether a bar can be drawn.
            val total = dto.totalChapters
            val progress = dto.published
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveDot()
                // weight(1f) takes the leftover width, which pins the source chip to the row's
                // end.
                Text(
                    text = stringResource(R.string.translation_now_translating),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                )
                // The chip is clickable only when the item is a vote with a round id and a
                // navigator is present; see VoteSourceChip.
                VoteSourceChip(dto)
            }
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weighted for the same reason as the heading, so the Today chip stays at the
                // row's end.
                Text(
                    text = progressFactText(progress, total),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                )
                TodayChip(dto.today)
            }
            // The safe cast turns any ProgressLine result other than Known into null, so the bar
            // appears only when the helper reports a known fraction.
            val knownProgress = progressLine(progress, total) as? `ProgressLine$Known`
            if (knownProgress != null) {
                TranslationProgressBar(
                    fraction = knownProgress.fraction,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            LastChapterLine(
                lastChapterAt = dto.lastChapterAt,
                modifier = Modifier.padding(bottom = 10.dp),
            )
        }
        is `DetailStatus$Queued` -> Row(
            modifier = blockModifier
                .p1Card()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative (null contentDescription), so screen readers skip it and read
            // only the title text.
            Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                tint = linkColor(),
            )
            // The column's own 8dp vertical padding adds to the row's 8dp, giving 16dp above and
            // below the text while the icon stays centred.
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val dto = status.item
                // A non-null startsAfterTitle is formatted into the queued-after string; when it
                // is null the plain queued string is used instead.
                Text(
                    text = dto.startsAfterTitle?.let {
                        stringResource(R.string.detail_status_queued_after, it)
                    } ?: stringResource(R.string.detail_status_queued),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 14.sp,
                )
                // The source label, a separator dot and the queue hint share one line in muted
                // colour.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = sourceLabel(dto),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                    )
                    MetaDot(color = scheme.onSurfaceVariant)
                    Text(
                        text = stringResource(R.string.detail_status_queued_hint),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                    )
                }
            }
        }
        is `DetailStatus$Complete` -> Row(
            modifier = blockModifier
                .p1Card()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tinted with todayInk, unlike the queued and released icons, which use linkColor.
            Icon(
                imageVector = Icons.Outlined.CheckCircle,
                contentDescription = null,
                tint = todayInk(),
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val dto = status.item
                // The count uses totalChapters when it is set and falls back to published; for
                // example, a null total with 12 published shows 12, formatted by persianCount.
                Text(
                    text = stringResource(
                        R.string.detail_status_complete,
                        persianCount(dto.totalChapters ?: dto.published),
                    ),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 14.sp,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = sourceLabel(dto),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                    )
                    // With a null completedOnFa both the dot and the date are skipped, so the line
                    // ends at the source label with no stray separator.
                    dto.completedOnFa?.let { day ->
                        MetaDot(color = scheme.onSurfaceVariant)
                        Text(
                            text = stringResource(R.string.timeline_finished_on, day),
                            color = scheme.onSurfaceVariant,
                            fontSize = 11.5.sp,
                        )
                    }
                }
            }
        }
        is `DetailStatus$ReleasedComplete` -> Row(
            modifier = blockModifier
                .p1Card(
                    borderColor = GarbenexTokens.Accent.copy(alpha = 0.45f),
                    fill = scheme.primary.copy(alpha = 0.09f),
                )
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the only card given its own border and fill: the accent at 45% alpha and
            // primary at 9% alpha.
            Icon(
                imageVector = Icons.Outlined.DoneAll,
                contentDescription = null,
                tint = linkColor(),
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val dto = status.item
                Text(
                    text = stringResource(R.string.detail_status_released),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 14.sp,
                )
                // Same count fallback as the complete case: totalChapters, or published when the
                // total is null.
                Text(
                    text = stringResource(
                        R.string.detail_status_released_chapters,
                        persianCount(dto.totalChapters ?: dto.published),
                    ),
                    color = scheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                )
            }
        }
        // No card is drawn here; heightIn keeps the row at least 32dp tall even though it holds
        // only an 18dp icon and 12sp text.
        `DetailStatus$NotPlanned`.INSTANCE -> Row(
            modifier = blockModifier
                .heightIn(min = 32.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shrunk to 18dp so it matches the smaller 12sp text beside it.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = scheme.onSurfaceVariant,
            )
            Text(
                text = stringResource(R.string.detail_status_not_planned),
                color = scheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * A tinted, outlined card announcing [ResumeNudge.newCount] new chapters, with a button that
 * calls [onClick].
 */
@Composable
internal fun ResumeNudgeCard(nudge: ResumeNudge, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val scheme = MaterialTheme.colorScheme
    // Order matters: outer padding first, then background and border sharing one shape, then inner
    // padding. This puts the tint and outline inside the 16dp margins. The small 6dp end inset
    // lets the button sit close to the card edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp)
            .background(scheme.primary.copy(alpha = 0.09f), GarbenexShapes.Row)
            .border(1.dp, scheme.primary.copy(alpha = 0.35f), GarbenexShapes.Row)
            .padding(start = 14.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Positional arguments: the null is the contentDescription, so the icon is decorative.
        Icon(Icons.Outlined.Bolt, null, tint = linkColor())
        // newCount is converted to Persian digits before formatting; the weight pushes the button
        // to the row's end.
        Text(
            text = stringResource(R.string.resume_nudge, nudge.newCount.toPersianDigits()),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
        )
        // onClick is passed straight through; the card keeps no state, and the caller decides what
        // resuming does.
        Button(
            onClick = onClick,
            modifier = Modifier.height(40.dp),
            shape = GarbenexShapes.Row,
        ) {
            Text(stringResource(R.string.resume_resume_chip))
        }
    }
}

/**
 * [SourceChip] that, for a vote source with a round id, opens that round's voter list on click.
 */
@Composable
internal fun VoteSourceChip(dto: TranslationItemDto) {
    // LocalNavigator.current can be null when there is no enclosing Navigator; in that case the
    // chip stays non-clickable.
    val navigator = LocalNavigator.current
    // Copied to a local so the null check below smart-casts it for use inside the click lambda.
    val roundId = dto.roundId
    // All three conditions must hold: a navigator, a non-null round id and a vote source kind. If
    // any fails, the bare Modifier is used.
    val voteChip = Modifier.let { base ->
        if (navigator != null && roundId != null && sourceKindOf(dto) is SourceKind.Vote) {
            // The round id is passed to the voter-list screen as a string.
            base.clickable { navigator.push(UiVoterListScreen(roundId.toString())) }
        } else {
            // The chip is still drawn for team, full-release or round-less vote items, just
            // without a click action.
            base
        }
    }
    // The same dto goes to SourceChip; only the modifier differs between clickable and plain.
    SourceChip(dto, modifier = voteChip)
}

/**
 * The source label: a vote names its round when known; the other sources are fixed copy.
 */
@Composable
internal fun sourceLabel(dto: TranslationItemDto): String {
    // Vote is matched by type because it carries a nullable round; Team and FullRelease are
    // matched by equality as single values.
    return when (val kind = sourceKindOf(dto)) {
        is SourceKind.Vote -> kind.round?.let {
            // A known round is converted to Persian digits and put into the round string, for
            // example round 3 becomes ۳; a null round falls back to the generic vote string.
            stringResource(R.string.translation_source_vote_round, it.toPersianDigits())
        } ?: stringResource(R.string.translation_source_vote)
        // Team and full-release sources always map to fixed strings with no arguments.
        SourceKind.Team -> stringResource(R.string.translation_source_team)
        SourceKind.FullRelease -> stringResource(R.string.translation_source_full_release)
    }
}
