/*
 * Builds the home screen's community section in Compose from a CommunityPlan. An optional
 * full-release card comes first, followed either by one merged gradient card or by a separate
 * now-translating card and mini vote card. The merged card sets white as the content colour once,
 * so nested text and icons inherit it. It draws the current part (one item, two items, or a
 * finished title), then a faint divider, then a vote block whose sizes and visible extras come
 * from per-style metrics. Small private helpers (countdown pill, round disc, today chip, progress
 * lines, white button) are shared by these pieces, and every tap goes out through the caller's
 * callbacks.
 */
package ir.garbenex.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.google.android.gms.signin.zaa.accentGradientDeep
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.FullReleaseCard
import ir.garbenex.translation.LiveDot
import ir.garbenex.translation.NowTranslatingCard
import ir.garbenex.translation.`ProgressLine$Known`
import ir.garbenex.translation.`ProgressLine$Ongoing`
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.persianCount
import ir.garbenex.translation.progressFactText
import ir.garbenex.translation.progressLine
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.MetaDot
import ir.garbenex.vote.TimeLeft
import ir.garbenex.vote.VoteMiniCard
import ir.tapsell.sdk.AppIcons
import ir.tapsell.sdk.tpslu
import java.time.Instant
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * کارتِ جامعه: کارتِ انتشارِ کامل (اختیاری)، سپس بدنهٔ یکپارچه ([CommunityBody.Merged])
 * یا کارت‌های زیرِ هم ([CommunityBody.Stacked]).
 */
@Composable
internal fun CommunityCard(
    plan: CommunityPlan,
    style: CommunityStyle,
    selected: Set<Long>,
    pinned: Set<Long>,
    onItemClick: (TranslationItemDto) -> Unit,
    onBellClick: (TranslationItemDto) -> Unit,
    onFullReleaseClick: (TranslationItemDto) -> Unit,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 16dp side padding and 12dp gap apply between the full-release card and whichever body
    // follows; no bottom padding is added here.
    Column(modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // When the plan has no full release, nothing is emitted and the body becomes the column's
        // first child.
        plan.fullRelease?.let { FullReleaseCard(it, onFullReleaseClick) }
        // A null body draws nothing, leaving only the optional full-release card.
        when (val body = plan.body) {
            is CommunityBody.Merged -> MergedCard(body, style, selected, onItemClick, onBellClick, onCtaClick)
            is CommunityBody.Stacked -> {
                body.now?.let {
                    // Open and pin both report through onItemClick, follow through onBellClick,
                    // and details through onCtaClick.
                    NowTranslatingCard(it, selected, pinned, onOpen = onItemClick, onPin = onItemClick, onFollow = onBellClick, onDetails = onCtaClick)
                }
                // Tapping the mini card or its icon calls the same onCtaClick.
                body.mini?.let { VoteMiniCard(it, onClick = onCtaClick, onIconClick = onCtaClick) }
            }
            null -> Unit
        }
    }
}

/**
 * Shows a pill with the time left until closesAt, or nothing at all when no time-left value is
 * produced.
 */
@Composable
private fun GradientCountdown(closesAt: String?) {
    // Cached per closesAt, so the current instant is read only when the key changes and the text
    // does not count down while the same string stays composed. A null result returns before any
    // layout, so the pill is absent.
    val left = remember(closesAt) { tpslu.timeLeft(closesAt, Instant.now()) } ?: return
    // Counts are turned into Persian digits before being placed into the string; for DaysHours
    // only the day count is shown.
    val text = when (left) {
        is TimeLeft.DaysHours -> stringResource(R.string.vote_left_days, left.days.toString().toPersianDigits())
        is TimeLeft.Hours -> stringResource(R.string.vote_left_hours, left.hours.toString().toPersianDigits())
        TimeLeft.UnderAnHour -> stringResource(R.string.vote_left_under_hour)
    }
    // The fixed 26dp height and single text line keep the pill one row tall.
    Row(
        Modifier.height(26.dp).clip(GarbenexShapes.Pill).background(GarbenexTokens.OnGradientChip).padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Schedule, null, Modifier.size(15.dp))
        Text(text, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/**
 * A 48dp round, tappable surface that centres whatever icon it is given; it is used for the play
 * and bell actions.
 */
@Composable
private fun GradientDisc(onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(
        Modifier.size(48.dp).clip(GarbenexShapes.Pill).background(GarbenexTokens.OnGradientChip).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Both callers only show this chip when today is above zero, so it never reads zero.
 */
@Composable
private fun GradientTodayChip(today: Int) {
    Text(
        stringResource(R.string.home_c_today_short, today.toPersianDigits()),
        Modifier.background(GarbenexTokens.OnGradientTodayBg, GarbenexShapes.Pill).padding(horizontal = 8.dp, vertical = 3.dp),
        color = GarbenexTokens.OnGradientTodayInk,
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraBold,
        maxLines = 1,
    )
}

/**
 * یک جعبهٔ یکپارچه: بالا خُردهحالتِ [NowPart]، جداکنندهٔ کم‌رنگ، پایین بلوک
 * رأی ([VotePart]).
 */
@Composable
private fun MergedCard(
    merged: CommunityBody.Merged,
    style: CommunityStyle,
    selected: Set<Long>,
    onItemClick: (TranslationItemDto) -> Unit,
    onBellClick: (TranslationItemDto) -> Unit,
    onCtaClick: () -> Unit,
) {
    // White becomes the default content colour for everything inside, so text and icons without an
    // explicit colour draw white on the gradient; WhiteCta sets a colour again for its own
    // content.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // The card itself: the deep accent gradient that the white content sits on.
        Column(Modifier.fillMaxWidth().clip(GarbenexShapes.Header).background(accentGradientDeep()).padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 18.dp)) {
            // When now is null, nothing is drawn here, but the divider and vote block still
            // appear.
            when (val now = merged.now) {
                is NowPart.One -> NowRow(
                    now, style, selected,
                    onItemClick = onItemClick,
                    onBellClick = onBellClick,
                )
                is NowPart.Two -> NowTwo(now, onItemClick = onItemClick)
                is NowPart.Finished -> NowFinished(now, onItemClick = onItemClick)
                null -> Unit
            }
            // Padding comes before the height, so the 1dp white line at 25% alpha gets 16dp of
            // space above and below it rather than inside it.
            Box(Modifier.padding(vertical = 16.dp).fillMaxWidth().height(1.dp).alpha(0.25f).background(Color.White))
            // Each style fixes its own metrics of the vote block.
            val metrics = when (style) {
                // RETURNING turns on every boolean flag, NEW_USER none, and GUEST only one, so
                // returning users see the most detail in the vote block.
                CommunityStyle.RETURNING -> CommunityMetrics(20.0f, 10, 12, 118, true, true, true, true)
                CommunityStyle.NEW_USER -> CommunityMetrics(18.0f, 8, 10, 96, false, false, false, false)
                CommunityStyle.GUEST -> CommunityMetrics(19.0f, 10, 10, 96, false, false, true, false)
            }
            // Every tap inside the vote block, including its buttons, goes to onCtaClick.
            VoteBlock(merged.vote, metrics, onClick = onCtaClick)
        }
    }
}

/**
 * The whole row opens the finished item; the next title, when present, is text only and has no tap
 * target of its own.
 */
@Composable
private fun NowFinished(finished: NowPart.Finished, onItemClick: (TranslationItemDto) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onItemClick(finished.item) }, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(AppIcons.getCelebration(), null, Modifier.size(28.dp))
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(R.string.home_c_finished, finished.item.title),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // With no next item, only the finished line is shown and the row keeps its single-line
            // height.
            finished.next?.let {
                Text(stringResource(R.string.home_c_finished_next, it.title), Modifier.alpha(0.9f), fontSize = 12.sp)
            }
        }
    }
}

/**
 * Draws one in-progress item: cover, live label, title, progress, and a trailing action chosen by
 * the plan.
 */
@Composable
private fun NowRow(
    one: NowPart.One,
    style: CommunityStyle,
    selected: Set<Long>,
    onItemClick: (TranslationItemDto) -> Unit,
    onBellClick: (TranslationItemDto) -> Unit,
) {
    val item = one.item
    Row(
        Modifier.fillMaxWidth().clickable { onItemClick(item) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = item.coverUrl, contentDescription = null,
            modifier = Modifier.size(width = 40.dp, height = 56.dp).clip(GarbenexShapes.Small), contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                LiveDot()
                // New users get their own label string; every other style shares the default one.
                Text(
                    if (style == CommunityStyle.NEW_USER) stringResource(R.string.home_c_now_translating_new) else stringResource(R.string.home_c_now_translating),
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
            Text(item.title, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(top = 2.dp), overflow = TextOverflow.Ellipsis, maxLines = 1)
            // Only rows with a PLAY action use the chapter-count text with the read-from-one note;
            // the other actions get the progress bar.
            ProgressLines(item, kana = one.trailing == NowTrailing.PLAY)
        }
        // The three trailing kinds are handled one by one, so adding a NowTrailing value means
        // adding a branch here.
        when (one.trailing) {
            NowTrailing.PLAY -> {
                // The play disc does the same as tapping the row: it opens the item.
                GradientDisc(onClick = { onItemClick(item) }) {
                    Icon(Icons.Filled.PlayArrow, null, Modifier.size(24.dp))
                }
            }
            // For TODAY_CHIP with today at zero or below, the trailing slot is left empty and the
            // text column takes the freed width.
            NowTrailing.TODAY_CHIP -> item.today.takeIf { it > 0 }?.let { GradientTodayChip(it) }
            // The disc's own clickable sits inside the clickable row and handles the tap, so a tap
            // on the bell follows rather than opening the item.
            NowTrailing.BELL -> GradientDisc(onClick = { onBellClick(item) }) {
                Icon(Icons.Outlined.Notifications, null, Modifier.size(20.dp))
            }
        }
    }
}

/**
 * Draws a shared live header, then one row per item, each with bar-style progress and an optional
 * today chip.
 */
@Composable
private fun NowTwo(two: NowPart.Two, onItemClick: (TranslationItemDto) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            LiveDot()
            Text(stringResource(R.string.home_c_now_translating), fontSize = 13.sp, fontWeight = FontWeight.ExtraBold)
        }
        // Renders every item in the list; nothing here limits how many items there are.
        two.items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable { onItemClick(item) },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = item.coverUrl, contentDescription = null,
                    modifier = Modifier.size(width = 40.dp, height = 56.dp).clip(GarbenexShapes.Small), contentScale = ContentScale.Crop,
                )
                Column(Modifier.weight(1f)) {
                    Text(item.title, fontSize = 13.5.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    ProgressLines(item, kana = false)
                }
                item.today.takeIf { it > 0 }?.let { GradientTodayChip(it) }
            }
        }
    }
}

/**
 * خطِ پیشرفت: برای تعدادِ کلِ معلوم، متنِ شمارش (در حالتِ [kana]) یا نوارِ سفید با
 * شمارش؛ برای مجموعهٔ جاری، فقط متنِ پیشرفت.
 */
@Composable
private fun ProgressLines(dto: TranslationItemDto, kana: Boolean) {
    // progressLine chooses between a known total and an ongoing series from the published count
    // and totalChapters.
    when (val line = progressLine(dto.published, dto.totalChapters)) {
        is `ProgressLine$Known` -> {
            if (kana) {
                Row(Modifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.home_c_progress_chapters, persianCount(line.published), persianCount(line.total)), fontSize = 11.5.sp, modifier = Modifier.alpha(0.9f))
                    MetaDot()
                    Text(stringResource(R.string.home_c_read_from_one), fontSize = 11.5.sp, modifier = Modifier.alpha(0.9f))
                }
            } else {
                Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(Modifier.weight(1f).height(4.dp).clip(GarbenexShapes.Pill).background(GarbenexTokens.OnGradientTrack)) {
                        // The white fill covers line.fraction of the track's width; for example,
                        // 0.25 fills a quarter of it.
                        Box(Modifier.fillMaxHeight().fillMaxWidth(line.fraction).background(Color.White))
                    }
                    Text(stringResource(R.string.home_c_progress_pair, persianCount(line.published), persianCount(line.total)), fontSize = 11.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                }
            }
        }
        is `ProgressLine$Ongoing` ->
            Text(progressFactText(line.published, null), fontSize = 11.5.sp, modifier = Modifier.padding(top = 2.dp).alpha(0.9f))
    }
}

/**
 * بلوکِ رأی: نشانِ زنده و شمارش‌معکوس، عنوانِ دور، (اختیاری) دلیلِ دور، سه جلدِ
 * نخست، (اختیاری) تعدادِ رأی‌دهندگان، سپس آنچه به وضعیت وابسته است: دکمهٔ سفیدِ
 * رأی‌دادن، وضعیتِ «رأی داده‌اید» با دکمه، یا دکمه با سهمیهٔ رأیِ میهمان.
 */
@Composable
private fun VoteBlock(part: VotePart, metrics: CommunityMetrics, onClick: () -> Unit) {
    // Taken once because the round's fields are read in many places below, while the part's own
    // subtype only decides the bottom section.
    val round = part.round
    // The whole block is one tap target, and the buttons inside call the same onClick, so both
    // paths lead to the same place.
    Column(Modifier.fillMaxWidth().clickable { onClick() }) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            LiveDot()
            Text(stringResource(R.string.home_c_vote_live), Modifier.weight(1f), fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
            // The label is weighted to fill the row, which pushes the countdown to the far edge;
            // if the countdown is empty, the label just spans the row.
            GradientCountdown(round.closesAt)
        }
        // A blank title falls back to a string resource; line height is 1.5 times the font size,
        // for example 20 gives 30sp.
        Text(
            round.titleFa.ifBlank { stringResource(R.string.home_c_vote_title_fallback) },
            fontSize = metrics.titleSp.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = (metrics.titleSp * 1.5f).sp,
            modifier = Modifier.padding(top = metrics.titleTopDp.dp),
        )
        // The reason shows only when the round has one and the style's metrics allow it.
        round.reason?.takeIf { metrics.showReason }?.let {
            Text(stringResource(R.string.home_c_vote_reason, it.mangaTitle), fontSize = 12.5.sp, lineHeight = 21.sp, modifier = Modifier.alpha(0.92f))
        }
        Row(Modifier.padding(top = metrics.coversTopDp.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // At most three candidates are shown, each in an equal-weight column; with two, each
            // takes half the row.
            round.candidates.take(3).forEach { cand ->
                Column(Modifier.weight(1f)) {
                    AsyncImage(
                        model = cand.coverUrl, contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(metrics.coverHeightDp.dp).clip(GarbenexShapes.Control), contentScale = ContentScale.Crop,
                    )
                    if (metrics.showCandidateTitles) {
                        Text(cand.title, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp), overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                }
            }
        }
        // The participants line needs both the flag and a positive count, and the hidden note can
        // only appear inside this line.
        if (metrics.showParticipants && round.participants > 0) {
            Row(Modifier.padding(top = 12.dp).alpha(0.9f), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.vote_participants, persianCount(round.participants)), fontSize = 12.sp)
                if (metrics.showHiddenNote) {
                    MetaDot()
                    Text(stringResource(R.string.home_c_vote_hidden_note), fontSize = 12.sp)
                }
            }
        }
        // Open and Guest use the same vote label, Guest adds a centred budget line, and Voted
        // shows a confirmation plus a change button.
        when (part) {
            is `VotePart$Open` -> WhiteCta(onClick = onClick) {
                Text(stringResource(R.string.home_c_vote_cta), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
            }
            is `VotePart$Voted` -> {
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp), GarbenexTokens.SuccessSoft)
                    Text(stringResource(R.string.home_c_vote_voted), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                }
                WhiteCta(onClick = onClick) {
                    Text(stringResource(R.string.home_c_vote_change), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                }
            }
            is `VotePart$Guest` -> {
                WhiteCta(onClick = onClick) {
                    Text(stringResource(R.string.home_c_vote_cta), fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                }
                // The guest budget number is turned into Persian digits and centred across the
                // full width under the button.
                Text(
                    stringResource(R.string.home_c_vote_guest_budget, round.budget.toPersianDigits()),
                    fontSize = 12.sp,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp).alpha(0.92f),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Sets a content colour again so the label is not drawn white on the white pill. The 12dp top
 * padding comes before the 40dp height, so the gap sits outside the button.
 */
@Composable
private fun WhiteCta(onClick: () -> Unit, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContentColor provides GarbenexTokens.OnWhiteButton) {
        Box(
            Modifier.fillMaxWidth().padding(top = 12.dp).height(40.dp).clip(GarbenexShapes.Pill).background(Color.White).clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
