/*
 * Draws the translation queue as a vertical timeline built from a list of TimelineGroup values.
 * Each group becomes a row with a stage marker on the left and, on the right, a label followed by
 * cards. TranslationTimeline walks the groups in order. For each one it calls TimelineNode for the
 * marker, TimelinePlaceholder when the group's nextRoundPlaceholder flag is set, and TimelineItem
 * for each TranslationItemDto. The group's TimelineStage decides the marker style, the label text
 * and colour, and which chips, progress bar, subtitle and button each card shows. A tap on a card
 * and a tap on its play button both go to the single onItemClick callback passed in at the top.
 */
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

import java.time.Instant

/**
 * Renders [groups] as a vertical timeline: a node per group joined by a
 * connecting line, with each group's label and cards beside it. Laid out as
 * a plain [Column] rather than a scrolling container. A group that asks for
 * it gets a next-round placeholder built from [nextRound] and [listName]
 * ahead of its cards.
 */
@Composable
fun TranslationTimeline(
    groups: List<TimelineGroup>,
    listName: String?,
    nextRound: Int?,
    onItemClick: (TranslationItemDto) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme

    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Text(
            text = stringResource(R.string.translation_queue_title),
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 22.dp, bottom = 8.dp),
        )
        // Only the final group is marked isLast, and it gets no line below its node, so the
        // timeline stops at the last marker. With one group no line is drawn at all, and with an
        // empty list only the title appears.
        groups.forEachIndexed { index, group ->
            val isLast = index == groups.lastIndex
            // IntrinsicSize.Min makes the row as tall as its tallest child, the label-and-cards
            // column. The node column's fillMaxHeight then takes that same height, so the weighted
            // line below the node reaches the row's bottom edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Node column + connecting line
                Column(
                    modifier = Modifier.width(20.dp).fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TimelineNode(stage = group.stage, modifier = Modifier.padding(top = 3.dp))
                    if (!isLast) {
                        // weight(1f) lets this 2dp-wide line fill whatever height is left under
                        // the node and its 4dp gap, so it grows with the number of cards in the
                        // group.
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .width(2.dp)
                                .weight(1f)
                                .background(colors.outline, RectangleShape),
                        )
                    }
                }
                // Label + cards
                Column(modifier = Modifier.weight(1f).padding(bottom = 18.dp)) {
                    // Each stage maps to its own label string. QUEUED and DONE labels use the
                    // muted onSurfaceVariant colour, while TRANSLATING and NEXT use full
                    // onSurface.
                    Text(
                        text = stringResource(
                            when (group.stage) {
                                TimelineStage.TRANSLATING -> R.string.timeline_translating
                                TimelineStage.NEXT -> R.string.timeline_next
                                TimelineStage.QUEUED -> R.string.timeline_queued
                                TimelineStage.DONE -> R.string.timeline_done
                            },
                        ),
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = if (group.stage == TimelineStage.QUEUED || group.stage == TimelineStage.DONE) {
                            colors.onSurfaceVariant
                        } else {
                            colors.onSurface
                        },
                    )
                    // The placeholder comes before the group's real cards, so the predicted round
                    // shows at the top of that group.
                    if (group.nextRoundPlaceholder) {
                        TimelinePlaceholder(nextRound, listName = listName)
                    }
                    group.items.forEach { dto ->
                        TimelineItem(dto = dto, stage = group.stage, onClick = onItemClick)
                    }
                }
            }
        }
    }
}

@Composable
fun TimelineNode(stage: TimelineStage, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    // The shared 16dp size is the plain marker for NEXT, QUEUED and DONE.
    val inner = Modifier.size(16.dp)
    when (stage) {
        // TRANSLATING draws a 24dp translucent primary halo padded by 4dp on each side, leaving a
        // 16dp solid core (24 − 2×4 = 16), the same size as the other markers.
        TimelineStage.TRANSLATING -> Box(
            modifier = modifier.size(24.dp).background(colors.primary.copy(alpha = 0.25f), GarbenexShapes.Pill).padding(4.dp)
                .then(inner).background(colors.primary, GarbenexShapes.Pill),
        )
        // NEXT and QUEUED are hollow rings filled with the background colour inside a 2dp border.
        // They differ only in border colour: primary for NEXT and outline for QUEUED.
        TimelineStage.NEXT -> Box(
            modifier = modifier.then(inner).background(colors.background, GarbenexShapes.Pill).border(2.dp, colors.primary, GarbenexShapes.Pill),
        )
        TimelineStage.QUEUED -> Box(
            modifier = modifier.then(inner).background(colors.background, GarbenexShapes.Pill).border(2.dp, colors.outline, GarbenexShapes.Pill),
        )
        // Completed stage uses the success color.
        TimelineStage.DONE -> Box(modifier = modifier.then(inner).background(GarbenexTokens.Success, GarbenexShapes.Pill))
    }
}

/**
 * Placeholder row for the predicted next round: an empty cover slot, the
 * round number, and a hint naming [listName] when one is given.
 */
@Composable
fun TimelinePlaceholder(nextRound: Int?, listName: String?) {
    val colors = MaterialTheme.colorScheme

    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .p1Card()
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The empty slot has the same 40×56dp size and small shape as the cover in TimelineItem,
        // so placeholder and real cards line up.
        Box(
            modifier = Modifier
                .size(40.dp, 56.dp)
                .background(colors.surfaceVariant, GarbenexShapes.Small),
        )
        Column(modifier = Modifier.weight(1f)) {
            // nextRound must be non-null whenever a group sets nextRoundPlaceholder, because the
            // !! here throws on null.
            Text(
                // Round number rendered with Persian digits.
                text = stringResource(R.string.timeline_next_round, nextRound!!.toPersianDigits()),
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
            )
            // Without a listName the row shows only the round number, with no second line.
            if (listName != null) {
                Text(
                    text = stringResource(R.string.timeline_next_round_hint, listName),
                    fontSize = 11.sp,
                    color = colors.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * One queue card: cover, title, source/today chips, a progress bar for the
 * in-flight stage, a stage-specific subtitle, and a button on done items.
 */
@Composable
fun TimelineItem(dto: TranslationItemDto, stage: TimelineStage, onClick: (TranslationItemDto) -> Unit) {
    val colors = MaterialTheme.colorScheme

    // The whole card is clickable and passes its own dto back, so the caller learns which item was
    // tapped.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .p1Card()
            .clickable { onClick(dto) }
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // These fields are copied into locals once because the chip, progress and subtitle
        // branches below each read them several times.
        val published = dto.published
        val totalChapters = dto.totalChapters
        val startsAfterTitle = dto.startsAfterTitle
        val source = dto.source
        Box {
            CoverImage(
                dto.coverUrl,
                Modifier
                    .size(40.dp, 56.dp)
                    .clip(GarbenexShapes.Small)
                    .background(colors.surfaceVariant),
            )
            // Only items whose source is exactly "full_release" get the COMPLETE badge, pinned 4dp
            // inside the cover's top-start corner.
            if (source == "full_release") {
                CoverBadgeView(CoverBadge.COMPLETE, false, Modifier.align(Alignment.TopStart).padding(4.dp))
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dto.title,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A queued team item with nothing before it shows no source chip.
                if (!(stage == TimelineStage.QUEUED && source == "team" && startsAfterTitle == null)) {
                    // Every other combination shows the chip. For example, a team item in QUEUED
                    // that has a startsAfterTitle still shows it.
                    SourceChip(dto)
                }
                // The today chip appears only on cards in the TRANSLATING stage.
                if (stage == TimelineStage.TRANSLATING) {
                    TodayChip(dto.today, true)
                }
            }
            if (stage == TimelineStage.TRANSLATING) {
                // The bar is drawn only when progressLine returns the `ProgressLine$Known` case.
                // Any other result gives a null cast and no bar.
                val known = progressLine(published, totalChapters) as? `ProgressLine$Known`
                if (known != null) {
                    TranslationProgressBar(known.fraction, Modifier.padding(top = 8.dp))
                }
            }
            val subtitle = when (stage) {
                TimelineStage.TRANSLATING -> {
                    // Recency is measured from lastChapterAt to the current instant in the TEHRAN
                    // zone. A null result drops the last-chapter part of the subtitle.
                    val recency = recencyOf(dto.lastChapterAt, Instant.now(), TEHRAN)
                    val progress = progressFactText(published, totalChapters)
                    val lastChapter = recency?.let {
                        stringResource(R.string.translation_last_chapter, recencyText(it))
                    }
                    // Only the parts that are present are joined with an en dash. Progress text
                    // alone gives just that text, and when both parts are null the subtitle is an
                    // empty string.
                    listOfNotNull(progress, lastChapter).joinToString(" \u2013 ")
                }
                TimelineStage.NEXT -> {
                    // A NEXT item with no startsAfterTitle gets an empty subtitle rather than a
                    // fallback message.
                    startsAfterTitle?.let { stringResource(R.string.timeline_starts_after, it) } ?: ""
                }
                TimelineStage.QUEUED -> {
                    // A QUEUED item without a predecessor falls back to the team-plan string.
                    startsAfterTitle?.let { stringResource(R.string.timeline_after, it) }
                        ?: stringResource(R.string.timeline_team_plan)
                }
                TimelineStage.DONE -> {
                    // The chapter count prefers totalChapters and falls back to published when the
                    // total is null. For example, a null total with 12 published shows 12.
                    val chapters = stringResource(
                        R.string.timeline_chapters,
                        persianCount(totalChapters ?: published),
                    )
                    // A full release shows its completion date as is.
                    val finished = dto.completedOnFa?.let {
                        if (source == "full_release") {
                            it
                        } else {
                            stringResource(R.string.timeline_finished_on, it)
                        }
                    }
                    // The chapter text is never null here, so a DONE subtitle always has it. The
                    // completion part is added only when completedOnFa is present.
                    listOfNotNull(chapters, finished).joinToString(" \u2013 ")
                }
            }
            // The subtitle Text is always emitted, even when empty, so the card keeps the same 4dp
            // spacing and layout across stages.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = colors.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
        // Only DONE cards get the play button. It calls the same onClick as the card body, so both
        // taps reach the caller the same way.
        if (stage == TimelineStage.DONE) {
            OutlinedButton(
                onClick = { onClick(dto) },
                modifier = Modifier.height(40.dp),
                shape = GarbenexShapes.Row,
            ) {
                // contentDescription is null, so accessibility services are given no label for
                // this icon.
                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
    }
}
