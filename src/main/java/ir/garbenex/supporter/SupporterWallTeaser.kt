/*
 * Renders the supporter-wall entry points: a compact summary row, a larger teaser card, and the
 * per-supporter card used in the wall tab, plus a bordered button that the teaser uses. Each
 * composable reads a DTO, caps how many avatars it shows, and turns counts into Persian digits
 * before placing them into string resources. The row and teaser do not navigate themselves; they
 * only fire the click lambdas they receive. Former and current supporters share one card, which
 * changes its subtitle, fading and badge according to isFormer.
 */
package ir.garbenex.supporter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft

import com.google.android.gms.signin.zaa

import eu.kanade.tachiyomi.R

import ir.garbenex.subscription.SupporterLogic
import ir.garbenex.ui.design.GarbenexShapes

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** دکمه‌ی حاشیه‌دار با متن وسط‌چین. */
@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The height is fixed at 48dp, so callers only set width, usually through a weight. The clip
    // comes before clickable so the touch ripple stays inside GarbenexShapes.Row, and the border is
    // drawn with the same shape.
    val colors = MaterialTheme.colorScheme
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(GarbenexShapes.Row)
            .border(1.dp, colors.outline, GarbenexShapes.Row)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = colors.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

/** ردیف خلاصه‌ی دیوار حامیان؛ وقتی حامی فعالی نیست چیزی نشان نمی‌دهد. */
@Composable
fun SupporterWallRow(dto: SupporterWallDto, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // At most four avatars are shown here, while the teaser allows six. The list is taken before
    // the early return but is unused when that return happens.
    val avatars = dto.active.take(4)
    val countActive = dto.count_active
    // Only count_active decides visibility. If it is zero, nothing is emitted, even when the
    // active list still has entries.
    if (countActive == 0) return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(colors.surfaceContainerLow)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // آواتارها کمی روی هم می‌افتند.
        Row(horizontalArrangement = Arrangement.spacedBy((-8).dp), verticalAlignment = Alignment.Top) {
            // The -8dp spacing pulls each avatar over the previous one. Each avatar gets the
            // background colour as its border colour so neighbouring avatars stay visually apart.
            avatars.forEach { entry ->
                WallAvatar(
                    entry.name,
                    entry.initial,
                    30.dp,
                    ring = colors.background,
                )
            }
        }
        // weight(1f) gives the text all the width left after the avatars, which pushes the chevron
        // to the far end of the row.
        Text(
            text = stringResource(R.string.supporter_wall_row, countActive.toPersianDigits()),
            modifier = Modifier.weight(1f),
            color = colors.onSurface,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
        // The icon has no content description because the whole row is already the click target.
        Icon(
            Icons.Outlined.ChevronLeft,
            contentDescription = null,
            tint = colors.onSurfaceVariant,
        )
    }
}

/** کارت تیزر دیوار حامیان. */
@Composable
fun SupporterWallTeaser(
    dto: SupporterWallDto,
    isSupporter: Boolean,
    onBecomeClick: () -> Unit,
    onWallClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = MaterialTheme.colorScheme
    val avatars = dto.active.take(6)
    // This is the number of active supporters not shown as avatars. For example, a count of 10
    // with six avatars gives 4. If the list holds more entries than count_active reports, such as
    // a count of 2 with three entries, the result of -1 is clamped to 0 and the extra label is
    // hidden.
    val more = (dto.count_active - avatars.size).coerceAtLeast(0)

    // The outer padding comes before the clip, so it acts as a margin outside the card. The final
    // 16dp padding comes after the border, so it insets the content inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(zaa.goldTint())
            .border(1.dp, zaa.goldOutline(), GarbenexShapes.Card)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole avatar strip, including the extra-count label, is skipped when the active list
        // is empty.
        if (avatars.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Row(horizontalArrangement = Arrangement.spacedBy((-8).dp), verticalAlignment = Alignment.Top) {
                    avatars.forEach { entry ->
                        WallAvatar(
                            entry.name,
                            entry.initial,
                            34.dp,
                            ring = colors.background,
                        )
                    }
                }
                if (more > 0) {
                    Text(
                        text = stringResource(R.string.supporter_teaser_more, more.toPersianDigits()),
                        color = colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 12.dp),
                    )
                }
            }
        }

        // Unlike SupporterWallRow, the teaser still renders at zero active supporters and shows
        // the early title instead of a count.
        Text(
            text = if (dto.count_active > 0) {
                stringResource(R.string.supporter_wall_row, dto.count_active.toPersianDigits())
            } else {
                stringResource(R.string.supporter_wall_early_title)
            },
            modifier = Modifier.padding(top = 10.dp),
            color = colors.onSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
        )

        Text(
            text = stringResource(R.string.supporter_teaser_body),
            color = colors.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 19.sp,
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // For supporters the gold button is omitted, so the outline button's weight of 1f
            // makes it fill the row alone. Otherwise the two buttons split the width evenly.
            if (!isSupporter) {
                GoldButton(
                    text = stringResource(R.string.supporter_become),
                    onClick = onBecomeClick,
                    modifier = Modifier.weight(1f),
                )
            }
            OutlineButton(
                text = stringResource(R.string.supporter_wall_title),
                onClick = onWallClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** خط یک حامی در تب دیوار حامیان. */
@Composable
fun WallEntryCard(dto: WallEntryDto, isFormer: Boolean, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    // For a former supporter, the line is built from the month range between since and until. If
    // monthRange returns null, no second text line is drawn. Current supporters get
    // sinceText(dto.since) instead.
    val rangeLine = when {
        isFormer -> SupporterLogic.monthRange(dto.since, dto.until)?.let {
            stringResource(R.string.supporter_since, monthRangeText(it))
        }
        else -> dto.since?.let { sinceText(it) }
    }

    // The alpha is applied first, so the background, border and content of a former entry are all
    // faded together.
    Row(
        modifier = modifier
            // حمایتِ پایان‌یافته کم‌رنگ‌تر نمایش داده می‌شود.
            .then(if (isFormer) Modifier.alpha(0.75f) else Modifier)
            .clip(GarbenexShapes.Card)
            .background(colors.surfaceContainerLow)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is also dimmed for former supporters, on top of the card-wide alpha.
        WallAvatar(dto.name, dto.initial, 34.dp, former = isFormer)
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // نام در یک خط با ellipsis.
            Text(
                text = dto.name,
                color = colors.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The subtitle is limited to a single line, matching the name above it.
            rangeLine?.let {
                Text(
                    text = it,
                    color = colors.onSurfaceVariant,
                    fontSize = 10.5.sp,
                    maxLines = 1,
                )
            }
        }
        // Only current supporters show a tier badge, so former entries have nothing to the right
        // of the text column.
        if (!isFormer) {
            TierBadge(dto.tier.orEmpty(), false)
        }
    }
}
