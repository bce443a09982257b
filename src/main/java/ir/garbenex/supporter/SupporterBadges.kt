/*
 * Compose building blocks for supporter screens: a gold action button, avatar circles, a gold
 * supporter pill, tier badges, and helpers that turn subscription data into localized strings. The
 * tier-based pieces share SupporterLogic.tierMonths and fall back to the generic supporter word
 * when it returns null. Colors and shapes come from GarbenexTokens and GarbenexShapes. The text
 * helpers are composable because stringResource must be read during composition, so they can only
 * be called from composable code.
 */
package ir.garbenex.supporter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.subscription.MonthRange
import ir.garbenex.subscription.SupporterLogic
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.goldColor

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toJalali
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * While loading, clicks are disabled and a spinner replaces the label, so onClick cannot fire
 * again mid-request, and the fixed height keeps the layout from jumping between the two states.
 */
@Composable
internal fun GoldButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    loading: Boolean = false,
) {
    Box(
        modifier = modifier
            .height(height)
            .clip(GarbenexShapes.Row)
            .background(GarbenexTokens.Gold)
            .clickable(enabled = !loading, onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = GarbenexTokens.GoldInk,
                strokeWidth = 2.dp,
            )
        } else {
            // Compact buttons get a smaller label: a height of 40.dp gives 13sp, while the default
            // 48.dp gives 14sp.
            Text(
                text = text,
                color = GarbenexTokens.GoldInk,
                fontSize = if (height < 48.dp) 13.sp else 14.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }
}

/**
 * The outer 74dp box with 5dp padding leaves exactly 64dp for the inner circle, and the optional
 * gold ring sits in that gap. Plain avatars pass a no-op Modifier so they keep the same footprint
 * and line up with highlighted ones.
 */
@Composable
internal fun SupporterAvatar(
    name: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    color: Color = GarbenexTokens.AvatarPalette[0],
) {
    Box(
        modifier = modifier
            .size(74.dp)
            .then(
                if (highlighted) {
                    Modifier.border(width = 2.dp, color = GarbenexTokens.Gold, shape = CircleShape)
                } else {
                    Modifier
                },
            )
            .padding(5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(color),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = name, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

@Composable
internal fun SupporterPill(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(GarbenexTokens.Gold, GarbenexShapes.Pill)
            .padding(start = 9.dp, top = 3.dp, end = 8.dp, bottom = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.WorkspacePremium,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = GarbenexTokens.GoldInk,
        )
        Text(
            text = stringResource(R.string.supporter_word),
            color = GarbenexTokens.GoldInk,
            fontSize = 11.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

@Composable
internal fun TierBadge(tier: String, highlighted: Boolean, modifier: Modifier = Modifier) {
    // When tierMonths recognizes the tier, the label shows its month count in Persian digits;
    // otherwise the generic supporter word is used.
    val months = SupporterLogic.tierMonths(tier)
    val label = months?.let { stringResource(R.string.supporter_tier_short, it.toInt().toPersianDigits()) }
        ?: stringResource(R.string.supporter_word)
    // Highlighted badges are drawn as a filled gold pill; the others are gold text only, at the
    // same size.
    if (highlighted) {
        Text(
            text = label,
            modifier = modifier
                .background(GarbenexTokens.Gold, GarbenexShapes.Pill)
                .padding(horizontal = 10.dp, vertical = 3.dp),
            color = GarbenexTokens.GoldInk,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    } else {
        Text(
            text = label,
            modifier = modifier,
            color = goldColor(),
            fontSize = 10.5.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

/**
 * Former supporters share one fixed color, and each other supporter gets a palette color derived
 * from the name, so the same name always maps to the same color. The optional ring is drawn before
 * clipping to the circle.
 */
@Composable
internal fun WallAvatar(name: String, label: String, size: Dp, former: Boolean = false, ring: Color? = null) {
    val background = if (former) {
        GarbenexTokens.FormerAvatar
    } else {
        // mod, unlike %, keeps the index non-negative for negative hash codes; with a hash of -7
        // and a palette of 5 colors, the index is 3.
        GarbenexTokens.AvatarPalette[name.hashCode().mod(GarbenexTokens.AvatarPalette.size)]
    }
    Box(
        modifier = Modifier
            .size(size)
            .then(if (ring != null) Modifier.border(2.dp, ring, CircleShape) else Modifier)
            .clip(CircleShape)
            .background(background),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label.ifBlank { name.take(1) },
            color = Color.White,
            fontSize = (size.value * 0.36f).sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

@Composable
internal fun monthRangeText(range: MonthRange): String {
    val from = range.fromMonth
    val to = range.toMonth
    // A range within one year uses the shorter format that names the year once; otherwise each
    // month is paired with its own year.
    return if (range.fromYear == range.toYear) {
        stringResource(R.string.supporter_range_same_year, from, to, range.toYear)
    } else {
        stringResource(R.string.supporter_range_cross_year, from, range.fromYear, to, range.toYear)
    }
}

@Composable
internal fun sinceText(timestamp: String): String? {
    // Returns null when tehranDate cannot produce a date. The pair holds the year first and the
    // 1-based month second, so the month is shifted down by one to index JALALI_MONTHS.
    val parts = SupporterLogic.tehranDate(timestamp)?.toJalali() ?: return null
    val monthName = SupporterLogic.JALALI_MONTHS[parts.second - 1]
    val year = parts.first.toPersianDigits()
    return stringResource(R.string.supporter_since, "$monthName $year")
}

@Composable
internal fun tierTitleText(tier: String): String {
    val months = SupporterLogic.tierMonths(tier)
    return months?.let {
        stringResource(R.string.supporter_tier_title, it.toInt().toPersianDigits())
    } ?: stringResource(R.string.supporter_word)
}
