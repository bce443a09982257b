/*
 * Renders the voting screen for an open round: a header, a budget meter and one card per candidate
 * with a plus and minus stepper. OpenRoundBody is the entry point. It reads the round and the
 * draft from the screen state and passes the draft's used count, budget and per-candidate counts
 * down to BudgetMeterCard and CandidateCard. Those cards only display values and call lambdas back
 * up, so all vote changes happen in the caller's onAdd and onRemove handlers. The state then
 * recomposes with a new draft. VoteSaveBar is separate and receives its counts and lock flag from
 * the caller.
 */
package ir.garbenex.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.google.android.gms.signin.zaa
import ir.garbenex.translation.persianCount
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.tpsla
import ir.tapsell.sdk.AppIcons
import ir.tapsell.sdk.p1Card
import ir.tapsell.sdk.tpslu
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Shows how many of the draft's votes are used out of its budget, as a title, a tag and a row of
 * slots. When a non-guest has no votes left, it adds a hint and possibly a link. The wording
 * chosen depends on showSaved, isGuest and draft.used, in that priority. onClick is reached only
 * through the "more votes" link.
 */
@Composable
fun BudgetMeterCard(
    draft: VoteDraft,
    tierLabel: String,
    isGuest: Boolean,
    showSaved: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The card border turns to a faint success colour only while showSaved is true. Padding is
    // applied to the modifier returned by p1Card, so the 14dp inset falls inside the card.
    // The whole chain is then handed to the Column as its modifier.
    modifier.fillMaxWidth().p1Card(
        borderColor = if (showSaved) GarbenexTokens.Success.copy(alpha = 0.35f) else Color.Unspecified,
        fill = Color.Transparent,
    ).padding(14.dp)
        .let { base ->
            androidx.compose.foundation.layout.Column(
                modifier = base,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val scheme = MaterialTheme.colorScheme
                // budget sets both the number of slots drawn and the limit that draft.used is
                // compared against below.
                val budget = draft.budget
                // Guest who has not placed any vote yet: slots are drawn as outlines only
                val used = isGuest && draft.used == 0
                // Header row with an optional check icon, a weighted title that takes the free
                // width, and a short tag at the trailing end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The check icon appears only in the saved state and is decorative, so it has
                    // no content description.
                    if (showSaved) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = GarbenexTokens.Success,
                        )
                    }
                    // The first matching branch wins. A guest with zero votes while showSaved is
                    // true still gets the saved title. A guest with 3 of 10 used gets the
                    // guest-used text with both numbers in Persian digits.
                    Text(
                        text = when {
                            showSaved -> stringResource(R.string.vote_saved_title)
                            used -> stringResource(R.string.vote_guest_preview, budget.toPersianDigits())
                            isGuest -> stringResource(R.string.vote_guest_used, draft.used.toPersianDigits(), budget.toPersianDigits())
                            else -> stringResource(R.string.vote_meter_used, draft.used.toPersianDigits(), budget.toPersianDigits())
                        },
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The tag follows the same priority as the title. Only a signed-in user who
                    // has not just saved sees the tier label passed in from the round.
                    Text(
                        text = when {
                            showSaved -> stringResource(R.string.vote_saved_count, draft.used.toPersianDigits(), budget.toPersianDigits())
                            used -> stringResource(R.string.vote_guest_preview_tag)
                            isGuest -> stringResource(R.string.vote_guest_tag)
                            else -> tierLabel
                        },
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                    )
                }
                // Slots share the width equally through weight(1f). Budgets below 12 get 6dp gaps
                // and larger ones 4dp, so many slots still fit on one row.
                Row(
                    modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(if (budget < 12) 6.dp else 4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // One slot is drawn per budget unit, and slot index is compared with
                    // draft.used. For example, budget 10 with used 3 fills indices 0 to 2 in the
                    // primary colour and leaves 3 to 9 in the outline colour. A budget of 0 or
                    // less draws no slots.
                    repeat(budget) { index ->
                        val filled = index < draft.used
                        val slotModifier = Modifier
                            .weight(1f)
                            .height(8.dp)
                        // In the zero-vote guest case, every slot is only a 1.5dp outline and the
                        // filled flag is ignored. In all other cases, slots are solid fills.
                        val shaped = if (used) {
                            slotModifier.border(1.5.dp, scheme.outline, GarbenexShapes.Hairline)
                        } else {
                            slotModifier.background(
                                if (filled) scheme.primary else scheme.outline,
                                GarbenexShapes.Hairline,
                            )
                        }
                        // The Box has no content, so its size, fill or border comes entirely from
                        // the slot modifier.
                        Box(modifier = shaped)
                    }
                }
                // Reached only by a non-guest whose draft has used the whole budget and who is not
                // in the saved state. For example, used 5 of budget 5 shows the divider and hint.
                // Guests never see this block, even at full budget.
                if (!isGuest && draft.used >= budget && !showSaved) {
                    androidx.compose.material3.HorizontalDivider(
                        modifier = Modifier.padding(top = 12.dp),
                        color = scheme.outlineVariant,
                    )
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = remember {
                                // The vector is built once inside remember and reused on later
                                // recompositions. Its black fill is replaced by the Icon tint.
                                ImageVector.Builder(
                                    name = "Outlined.SwapHoriz",
                                    defaultWidth = 24.dp,
                                    defaultHeight = 24.dp,
                                    viewportWidth = 24f,
                                    viewportHeight = 24f,
                                ).path(
                                    fill = androidx.compose.ui.graphics.SolidColor(Color.Black),
                                    strokeLineJoin = StrokeJoin.Bevel,
                                ) {
                                    moveTo(6.99f, 11f)
                                    lineTo(3f, 15f)
                                    lineToRelative(3.99f, 4f)
                                    verticalLineToRelative(-3f)
                                    horizontalLineTo(14f)
                                    verticalLineToRelative(-2f)
                                    horizontalLineTo(6.99f)
                                    verticalLineToRelative(-3f)
                                    close()
                                    moveTo(21f, 9f)
                                    lineToRelative(-3.99f, -4f)
                                    verticalLineToRelative(3f)
                                    horizontalLineTo(10f)
                                    verticalLineToRelative(2f)
                                    horizontalLineToRelative(7.01f)
                                    verticalLineToRelative(3f)
                                    lineTo(21f, 9f)
                                    close()
                                }.build()
                            },
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = scheme.onSurfaceVariant,
                        )
                        Text(
                            text = stringResource(R.string.vote_at_budget_hint),
                            color = scheme.onSurfaceVariant,
                            fontSize = 12.sp,
                        )
                    }
                    // The link that calls onClick is offered only when the budget is below 12. A
                    // budget of 12 or more shows the hint alone.
                    if (budget < 12) {
                        // The row is at least 40dp tall so the clickable area stays reachable even
                        // though the text and icons are small.
                        Row(
                            modifier = Modifier
                                .heightIn(min = 40.dp)
                                .clickable(onClick = onClick),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // All three parts of the link share the same zaa.goldColor() tint, so
                            // they read as one control.
                            Icon(Icons.Filled.WorkspacePremium, null, Modifier.size(18.dp), tint = zaa.goldColor())
                            Text(stringResource(R.string.vote_more_votes_link), color = zaa.goldColor(), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                            Icon(Icons.Outlined.ChevronLeft, null, Modifier.size(18.dp), tint = zaa.goldColor())
                        }
                    }
                } else if (!used) {
                    // Reached when the at-budget block was skipped and the user is not a guest
                    // with zero votes. That includes guests with some votes. The saved caption
                    // replaces the normal meter caption while showSaved is true.
                    Text(
                        text = stringResource(if (showSaved) R.string.vote_saved_caption else R.string.vote_meter_caption),
                        modifier = Modifier.padding(top = 8.dp),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.5.sp,
                    )
                }
            }
        }
}

/**
 * Shows one candidate with its cover, title, optional genres and blurb, and a stepper anchored to
 * the bottom. count is this candidate's share of the draft, isSelectable decides whether the plus
 * button works, and onOpen fires from the cover.
 */
@Composable
fun CandidateCard(
    dto: RoundCandidateDto,
    count: Int,
    isSelectable: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A candidate that already holds at least one vote gets a primary-tinted border and a faint
    // primary fill. Otherwise both fall back to Color.Unspecified.
    Row(
        modifier = Modifier.fillMaxWidth().p1Card(
            borderColor = if (count > 0) MaterialTheme.colorScheme.primary.copy(alpha = 0.55f) else Color.Unspecified,
            fill = if (count > 0) MaterialTheme.colorScheme.primary.copy(alpha = 0.09f) else Color.Unspecified,
        ).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The cover is a fixed 76 by 108dp image cropped to fill, on a surfaceVariant background.
        // It is clickable only when mangaSlug is non-null, so candidates without one ignore taps.
        AsyncImage(
            model = tpsla.rememberListImageRequest(dto.coverUrl),
            contentDescription = null,
            modifier = Modifier
                .size(76.dp, 108.dp)
                .clip(GarbenexShapes.Control)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(enabled = dto.mangaSlug != null, onClick = onOpen),
            contentScale = ContentScale.Crop,
        )
        // The minimum height of 108dp matches the cover height. Because of this, the spacer
        // further down has room to push the stepper to the card's bottom edge even when the text
        // is short.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.weight(1f).heightIn(min = 108.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val scheme = MaterialTheme.colorScheme
            Text(
                text = dto.title,
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Genres and blurb are each left out entirely when blank, rather than leaving an empty
            // line.
            if (dto.genresFa.isNotBlank()) {
                Text(
                    text = dto.genresFa,
                    color = scheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                    maxLines = 1,
                )
            }
            if (dto.blurbFa.isNotBlank()) {
                Text(
                    text = dto.blurbFa,
                    modifier = Modifier.padding(top = 4.dp),
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // This weighted empty Box takes up whatever vertical space remains, so the stepper row
            // always sits at the bottom of the column.
            Box(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.CenterEnd) {
                // canAdd is true only when count is above zero. Inside VoteStepper, that value
                // enables the minus button, so a candidate at 0 cannot go negative.
                VoteStepper(
                    count = count,
                    isSelectable = isSelectable,
                    canAdd = count > 0,
                    onAdd = onAdd,
                    onRemove = onRemove,
                )
            }
        }
    }
}

/**
 * Draws a small pill with the time left until closesAt, or nothing at all when tpslu.timeLeft
 * returns null. isGuestPreview drops the hours part from the days case.
 */
@Composable
fun CountdownPill(
    closesAt: String?,
    isGuestPreview: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The current instant is read only when this function composes. The label reflects the latest
    // composition, and nothing here schedules a refresh.
    val now = java.time.Instant.now()
    // A null result makes the composable return before emitting any UI, so no empty pill is drawn.
    val left = tpslu.timeLeft(closesAt, now) ?: return
    // Example: 2 days and 5 hours shows the days-and-hours text, but only days in guest preview. 2
    // days and 0 hours shows days only either way. 7 hours uses the hours text. The when has no
    // else branch, so it depends on these three TimeLeft cases being all of them.
    val label = when (left) {
        is TimeLeft.DaysHours -> if (isGuestPreview) {
            stringResource(R.string.vote_left_days, left.days.toString().toPersianDigits())
        } else {
            if (left.hours == 0L) {
                stringResource(R.string.vote_left_days, left.days.toString().toPersianDigits())
            } else {
                stringResource(R.string.vote_left_days_hours, left.days.toString().toPersianDigits(), left.hours.toString().toPersianDigits())
            }
        }
        is TimeLeft.Hours -> stringResource(R.string.vote_left_hours, left.hours.toString().toPersianDigits())
        // UnderAnHour is matched by identity, not with is, because it carries no values.
        TimeLeft.UnderAnHour -> stringResource(R.string.vote_left_under_hour)
    }
    // The pill has a fixed 26dp height and a faint onPrimaryContainer background. maxLines = 1 on
    // the label keeps it from growing taller.
    Row(
        modifier = modifier
            .height(26.dp)
            .background(MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.08f), GarbenexShapes.Pill)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Schedule, null, Modifier.size(15.dp))
        Text(label, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/**
 * Lays out the open-round screen from state. onOpen is sent to the budget meter's link, and
 * onCandidate is sent to each card's cover tap. The candidate is captured in each lambda, so the
 * callbacks receive the DTO rather than an index.
 */
@Composable
fun OpenRoundBody(
    state: VoteRoundScreenModel.State,
    onAdd: (RoundCandidateDto) -> Unit,
    onRemove: (RoundCandidateDto) -> Unit,
    onOpen: () -> Unit,
    onCandidate: (RoundCandidateDto) -> Unit,
) {
    // If either the round or the draft is missing, nothing is drawn. Both are needed to compute
    // counts and the budget.
    val round = state.round ?: return
    val draft = state.draft ?: return
    androidx.compose.foundation.layout.Column(
        modifier = Modifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RoundHeader(round)
        // The card padding is passed in here, so BudgetMeterCard itself adds no outer margin.
        BudgetMeterCard(
            draft = draft,
            tierLabel = round.tierLabelFa,
            isGuest = state.isGuest,
            showSaved = state.showSaved,
            onClick = onOpen,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp),
        )
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Candidates are sorted by ascending id on every composition, so the on-screen order
            // does not depend on the order in the round's list.
            round.candidates.sortedWith(compareBy { it.id }).forEach { candidate ->
                val count = draft.count(candidate.id)
                // isSelectable is the same for every card: true only while draft.used is below
                // draft.budget. For example, with used 4 of budget 4, every plus button is
                // disabled, while minus buttons still follow each card's own count.
                CandidateCard(
                    dto = candidate,
                    count = count,
                    isSelectable = draft.used < draft.budget,
                    onAdd = { onAdd(candidate) },
                    onRemove = { onRemove(candidate) },
                    onOpen = { onCandidate(candidate) },
                )
            }
        }
    }
}

/**
 * Shows the round's optional number overline, its title, an optional reason row, and a row with
 * the countdown (only for open rounds) and the participant count.
 */
@Composable
fun RoundHeader(
    dto: RoundDto,
    modifier: Modifier = Modifier,
) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val scheme = MaterialTheme.colorScheme
        // The overline appears only when roundNumber is non-null. The title below always shows.
        dto.roundNumber?.let { number ->
            Text(
                text = stringResource(R.string.vote_round_overline, number.toPersianDigits()),
                color = scheme.onSurfaceVariant,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = dto.titleFa,
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 21.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 32.sp,
        )
        // The reason row needs dto.reason to be non-null. Its text then depends on whether a
        // percent is present.
        dto.reason?.let { reason ->
            val percent = reason.percent
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(scheme.primary.copy(alpha = 0.09f), GarbenexShapes.Field)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = tpsla.rememberListImageRequest(reason.coverUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp, 30.dp)
                        .clip(GarbenexShapes.Hairline)
                        .background(scheme.surfaceVariant),
                    contentScale = ContentScale.Crop,
                )
                // With a percent, the text includes the manga title and the percent in Persian
                // digits. Without one, it falls back to the ongoing text with just the title.
                Text(
                    text = if (percent != null) {
                        stringResource(R.string.vote_reason_percent, reason.mangaTitle, percent.toPersianDigits())
                    } else {
                        stringResource(R.string.vote_reason_ongoing, reason.mangaTitle)
                    },
                    modifier = Modifier.weight(1f),
                    fontSize = 12.5.sp,
                    lineHeight = 20.sp,
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A closed round shows no countdown. The call relies on the default isGuestPreview of
            // false, so the days-and-hours format is used here.
            if (dto.isOpen) {
                CountdownPill(closesAt = dto.closesAt)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = remember {
                        // Like the other inline vectors, this one is built once under remember and
                        // tinted by the Icon, which ignores its black fill.
                        ImageVector.Builder(
                            name = "Outlined.Group",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                        ).path(
                            fill = androidx.compose.ui.graphics.SolidColor(Color.Black),
                            strokeLineJoin = StrokeJoin.Bevel,
                        ) {
                            moveTo(9f, 13.75f)
                            curveToRelative(-2.34f, 0f, -7f, 1.17f, -7f, 3.5f)
                            lineTo(2f, 19f)
                            horizontalLineToRelative(14f)
                            verticalLineToRelative(-1.75f)
                            curveToRelative(0f, -2.33f, -4.66f, -3.5f, -7f, -3.5f)
                            close()
                            moveTo(4.34f, 17f)
                            curveToRelative(0.84f, -0.58f, 2.87f, -1.25f, 4.66f, -1.25f)
                            reflectiveCurveToRelative(3.82f, 0.67f, 4.66f, 1.25f)
                            lineTo(4.34f, 17f)
                            close()
                            moveTo(9f, 12f)
                            curveToRelative(1.93f, 0f, 3.5f, -1.57f, 3.5f, -3.5f)
                            reflectiveCurveTo(10.93f, 5f, 9f, 5f)
                            reflectiveCurveTo(5.5f, 6.57f, 5.5f, 8.5f)
                            reflectiveCurveTo(7.07f, 12f, 9f, 12f)
                            close()
                            moveTo(9f, 7f)
                            curveToRelative(0.83f, 0f, 1.5f, 0.67f, 1.5f, 1.5f)
                            reflectiveCurveTo(9.83f, 10f, 9f, 10f)
                            reflectiveCurveToRelative(-1.5f, -0.67f, -1.5f, -1.5f)
                            reflectiveCurveTo(8.17f, 7f, 9f, 7f)
                            close()
                            moveTo(16.04f, 13.81f)
                            curveToRelative(1.16f, 0.84f, 1.96f, 1.96f, 1.96f, 3.44f)
                            lineTo(18f, 19f)
                            horizontalLineToRelative(4f)
                            verticalLineToRelative(-1.75f)
                            curveToRelative(0f, -2.02f, -3.5f, -3.17f, -5.96f, -3.44f)
                            close()
                            moveTo(15f, 12f)
                            curveToRelative(1.93f, 0f, 3.5f, -1.57f, 3.5f, -3.5f)
                            reflectiveCurveTo(16.93f, 5f, 15f, 5f)
                            curveToRelative(-0.54f, 0f, -1.04f, 0.13f, -1.5f, 0.35f)
                            curveToRelative(0.63f, 0.89f, 1f, 1.98f, 1f, 3.15f)
                            reflectiveCurveToRelative(-0.37f, 2.26f, -1f, 3.15f)
                            curveToRelative(0.46f, 0.22f, 0.96f, 0.35f, 1.5f, 0.35f)
                            close()
                        }.build()
                    },
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = scheme.onSurfaceVariant,
                )
                // The participant count goes through persianCount() before being placed into the
                // string resource.
                Text(
                    text = stringResource(R.string.vote_participants, persianCount(dto.participants)),
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * A fixed 48 by 46dp tappable box holding one icon. When enabled is false, the click is turned off
 * and the icon switches to the outline colour.
 */
@Composable
fun StepperButton(
    vector: ImageVector,
    contentDescription: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The box size, not the icon size, sets the touch target, so both stepper buttons have the
    // same area.
    Box(
        modifier = Modifier
            .size(48.dp, 46.dp)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The contentDescription passed in is kept on the icon, so screen readers can announce the
        // action even though the box itself has no label.
        Icon(
            imageVector = vector,
            contentDescription = contentDescription,
            tint = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * A bottom bar showing the unsaved count, a reset text button and the main save button. Both
 * buttons are disabled together while isLocked is true, and the save label comes from the caller.
 */
@Composable
fun VoteSaveBar(
    unsavedCount: Int,
    buttonText: String,
    isLocked: Boolean,
    onSecondary: () -> Unit,
    onSave: () -> Unit,
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val scheme = MaterialTheme.colorScheme
        androidx.compose.material3.HorizontalDivider(color = scheme.outlineVariant)
        // navigationBarsPadding comes before the fixed padding. The system navigation inset is
        // added first, and the 16, 12, 16 and 22dp spacing is then applied inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 22.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The unsaved count takes all leftover width, which pushes both buttons to the
            // trailing end.
            Text(
                text = stringResource(R.string.vote_unsaved_count, unsavedCount.toPersianDigits()),
                modifier = Modifier.weight(1f),
                color = scheme.onSurfaceVariant,
                fontSize = 12.5.sp,
            )
            // The reset button calls onSecondary. What it actually resets is decided by the
            // caller.
            TextButton(
                onClick = onSecondary,
                enabled = !isLocked,
            ) {
                Text(stringResource(R.string.vote_reset))
            }
            Button(
                onClick = onSave,
                enabled = !isLocked,
                modifier = Modifier.height(48.dp),
                shape = GarbenexShapes.Row,
            ) {
                Text(buttonText)
            }
        }
    }
}

/**
 * Draws a bordered minus, count, plus row. canAdd controls the minus button and isSelectable
 * controls the plus button. The count is only displayed, since changes go through onAdd and
 * onRemove.
 */
@Composable
fun VoteStepper(
    count: Int,
    isSelectable: Boolean,
    canAdd: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
) {
    // A 1dp outline with the Row shape surrounds all three parts, so they read as one control.
    Row(
        modifier = Modifier
            .height(48.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, GarbenexShapes.Row),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minus button is enabled by canAdd, which CandidateCard sets to count > 0. Tapping it
        // calls onRemove.
        StepperButton(
            vector = remember {
                ImageVector.Builder(
                    name = "Outlined.Remove",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).path(
                    fill = androidx.compose.ui.graphics.SolidColor(Color.Black),
                    strokeLineJoin = StrokeJoin.Bevel,
                ) {
                    moveTo(19f, 13f)
                    horizontalLineTo(5f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(14f)
                    verticalLineToRelative(2f)
                    close()
                }.build()
            },
            contentDescription = stringResource(R.string.vote_remove_one),
            enabled = canAdd,
            onClick = onRemove,
        )
        // The count shows in Persian digits, centred in at least 28dp, so the space between the
        // buttons stays at least that wide.
        Text(
            modifier = Modifier.widthIn(min = 28.dp),
            text = count.toPersianDigits(),
            fontWeight = FontWeight.ExtraBold,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
        // The plus button follows isSelectable, so it turns off for every candidate once the draft
        // reaches its budget.
        StepperButton(
            vector = AppIcons.getAdd(),
            contentDescription = stringResource(R.string.vote_add_one),
            enabled = isSelectable,
            onClick = onAdd,
        )
    }
}
