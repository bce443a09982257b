/*
 * Small composables for translation listings: cover badges, source and today chips, a progress
 * bar, recency and progress text, a follow bell and a cover image. Cached per-title state goes
 * from MangaTranslationCache through coverBadgeFor into CoverBadgeView, which draws LiveDot for
 * titles being translated. LastChapterLine turns a timestamp into a Recency with recencyOf and
 * renders it through recencyText. Counts are converted with toPersianDigits or persianCount before
 * they go into a string resource, and colours and shapes come from GarbenexTokens, GarbenexShapes
 * or the Material theme.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.google.android.gms.signin.zaa

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.tpsla
import ir.tapsell.sdk.AppIcons

import java.time.Instant

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** Display text for a [Recency]. */
@Composable
fun recencyText(r: Recency): String = when (r) {
    is `Recency$Minutes` -> stringResource(R.string.recency_minutes, r.n.toString().toPersianDigits())
    is `Recency$Hours` -> stringResource(R.string.recency_hours, r.n.toString().toPersianDigits())
    is `Recency$Yesterday` -> stringResource(R.string.recency_yesterday)
    is `Recency$Days` -> stringResource(R.string.recency_days, r.n.toString().toPersianDigits())
}

/** Cover overlay badge reflecting the cached translation state of [mangaUrl]. */
@Composable
fun BoxScope.TranslationCoverBadge(mangaUrl: String?, withLabel: Boolean) {
    // State and the 24-hour flag are read separately from MangaTranslationCache, and coverBadgeFor
    // combines them into one badge choice.
    val state = MangaTranslationCache.stateFor(mangaUrl)
    // A null url, or a url with no cache entry, counts as having nothing new.
    val hasNew = mangaUrl?.let { MangaTranslationCache.entries[it]?.hasNew24h } ?: false
    // When coverBadgeFor gives no badge, nothing is drawn and the cover stays bare.
    val badge = coverBadgeFor(state, hasNew) ?: return
    // The labelled pill gets 6dp of inset from the top-start corner and the round icon gets 4dp.
    CoverBadgeView(
        badge = badge,
        withLabel = withLabel,
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(if (withLabel) 6.dp else 4.dp),
    )
}

/**
 * Badge drawn on a cover: a labelled pill when [withLabel] is set, otherwise
 * a small round icon.
 */
@Composable
fun CoverBadgeView(
    badge: CoverBadge,
    withLabel: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each badge has its own background and ink pair; fg tints both the icon and the text. These
    // whens are expressions, so a new CoverBadge value will need a branch here and in the later
    // whens.
    val (bg, fg) = when (badge) {
        CoverBadge.NEW -> GarbenexTokens.Success to GarbenexTokens.NewBadgeInk
        CoverBadge.TRANSLATING -> GarbenexTokens.TranslatingBadgeScrim to Color.White
        CoverBadge.COMPLETE -> GarbenexTokens.Accent to Color.White
    }
    // Pill form: the icon or dot sits before the text, 3dp apart, in a 22dp-high row.
    if (withLabel) {
        Row(
            modifier = modifier
                .height(22.dp)
                .background(bg, GarbenexShapes.Pill)
                .padding(start = 6.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (badge) {
                // NEW shows only its text in the pill, with no leading mark.
                CoverBadge.NEW -> Unit
                // A 6dp dot with a 3dp halo makes a 12dp mark, which fits inside the 22dp pill.
                CoverBadge.TRANSLATING -> LiveDot(6.dp, 3.dp)
                // The icon has no description because the text next to it already names the state.
                CoverBadge.COMPLETE -> Icon(Icons.Outlined.DoneAll, null, Modifier.size(14.dp), fg)
            }
            Text(
                text = stringResource(
                    when (badge) {
                        CoverBadge.NEW -> R.string.translation_badge_new
                        CoverBadge.TRANSLATING -> R.string.translation_now_translating
                        CoverBadge.COMPLETE -> R.string.translation_badge_complete
                    },
                ),
                color = fg,
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
    } else {
        // Icon-only form: a 20dp circle whose 2dp ring uses the translating scrim at 60% alpha.
        Box(
            modifier = modifier
                .size(20.dp)
                .border(2.dp, GarbenexTokens.TranslatingBadgeScrim.copy(alpha = 0.6f), GarbenexShapes.Pill)
                .background(bg, GarbenexShapes.Pill),
            contentAlignment = Alignment.Center,
        ) {
            when (badge) {
                // With no text beside it, the icon carries the spoken label itself.
                CoverBadge.NEW -> Icon(
                    AppIcons.bolt,
                    stringResource(R.string.translation_badge_new),
                    Modifier.size(13.dp),
                    fg,
                )
                // A zero ring makes LiveDot just a bare 7dp dot, so it fits inside the 20dp
                // circle.
                CoverBadge.TRANSLATING -> LiveDot(7.dp, 0.dp)
                CoverBadge.COMPLETE -> Icon(
                    Icons.Outlined.DoneAll,
                    stringResource(R.string.translation_badge_complete),
                    Modifier.size(13.dp),
                    fg,
                )
            }
        }
    }
}

/** Cropped cover image loaded through the shared list image request. */
@Composable
fun CoverImage(
    url: String?,
    modifier: Modifier,
) {
    // Crop fills the bounds the caller sets through the required modifier, cutting off any
    // overflow. The image is decorative, so it has no description.
    AsyncImage(
        model = tpsla.rememberListImageRequest(url),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/** Notification bell button shown on a followed title. */
@Composable
fun FollowBell(
    following: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 48dp size gives a full touch target, and the bell icon changes with following.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(48.dp),
    ) {
        Icon(
            imageVector = if (following) Icons.Filled.NotificationsActive else Icons.Outlined.NotificationsNone,
            contentDescription = null,
        )
    }
}

/** "Last chapter …" line; draws nothing when the timestamp can't be parsed. */
@Composable
fun LastChapterLine(
    lastChapterAt: String?,
    modifier: Modifier = Modifier,
    fontSizeSp: Float = 11.5f,
) {
    // Keyed on lastChapterAt alone, so Instant.now() is taken when the string first appears or
    // changes, and the text is not refreshed as time passes. A null Recency ends the composable
    // early.
    val recency = remember(lastChapterAt) { recencyOf(lastChapterAt, Instant.now(), TEHRAN) } ?: return
    Text(
        text = stringResource(R.string.translation_last_chapter, recencyText(recency)),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = fontSizeSp.sp,
    )
}

/** Solid dot surrounded by a translucent halo of width [ring]. */
@Composable
fun LiveDot(
    dotSize: Dp = 8.dp,
    ring: Dp = 4.dp,
    modifier: Modifier = Modifier,
) {
    // The outer box is ring*2+dotSize across and is filled with a 22% halo. Padding of ring then
    // shrinks the solid fill to dotSize; with the defaults that is a 16dp box with an 8dp dot.
    Box(
        modifier = modifier
            .size(ring * 2 + dotSize)
            .background(GarbenexTokens.Success.copy(alpha = 0.22f), GarbenexShapes.Pill)
            .padding(ring)
            .background(GarbenexTokens.Success, GarbenexShapes.Pill),
    )
}

/** Chip naming where a translation comes from: a vote, a team or a full release. */
@Composable
fun SourceChip(
    dto: TranslationItemDto,
    compact: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Only Team gets the neutral colours; Vote and FullRelease share the link ink on an 18% accent
    // fill.
    val kind = sourceKindOf(dto)
    val teamInk = kind is SourceKind.Team
    val voteInk = kind is SourceKind.Vote
    val label = when (kind) {
        is SourceKind.Vote -> if (compact || kind.round == null) {
            stringResource(R.string.translation_source_vote)
        } else {
            stringResource(R.string.translation_source_vote_round, kind.round.toPersianDigits())
        }
        SourceKind.Team -> stringResource(R.string.translation_source_team)
        SourceKind.FullRelease -> stringResource(R.string.translation_source_full_release)
    }
    val fg = if (teamInk) MaterialTheme.colorScheme.onSurfaceVariant else zaa.linkColor()
    val bg = if (teamInk) MaterialTheme.colorScheme.outlineVariant
    else GarbenexTokens.Accent.copy(alpha = 0.18f)
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .background(bg, GarbenexShapes.Pill)
            .padding(horizontal = 9.dp, vertical = 3.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // Only a non-compact Vote chip shows the ballot icon; the other kinds show text only.
        if (voteInk && !compact) Icon(Icons.Outlined.HowToVote, null, Modifier.size(14.dp), fg)
        Text(
            text = label,
            color = fg,
            fontSize = 11.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1,
        )
    }
}

/** "● N new chapters today" chip — localized with Persian digits. */
@Composable
fun TodayChip(
    count: Int,
    shortLabel: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // A count of zero or less draws nothing.
    count.takeIf { it > 0 } ?: return
    val label = stringResource(
        if (shortLabel) R.string.translation_today_short else R.string.translation_today_long,
        count.toPersianDigits(),
    )
    // The same ink colours the text and, at 14% alpha in dark theme or 10% in light theme, the
    // pill behind it.
    val tone = zaa.todayInk()
    Text(
        text = label,
        modifier = modifier
            .background(zaa.todayInk().copy(alpha = if (isSystemInDarkTheme()) 0.14f else 0.10f), GarbenexShapes.Pill)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = tone,
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraBold,
        maxLines = 1,
    )
}

/** Thin progress bar; [fraction] is clamped to 0..1. */
@Composable
fun TranslationProgressBar(
    fraction: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(MaterialTheme.colorScheme.outline, GarbenexShapes.Pill),
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        // The inner fill's width share is clamped, so 1.3 gives a full bar and -0.2 gives an empty
        // one. Both layers are 4dp high and start at the top-start, so the fill grows from the
        // start edge.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction.coerceIn(0f, 1f))
                .height(4.dp)
                .background(MaterialTheme.colorScheme.primary, GarbenexShapes.Pill),
        )
    }
}

/** The shared "N از M" / ongoing progress fact as a single localized string. */
@Composable
fun progressFactText(
    published: Int,
    total: Int?,
    arabicI: Boolean = false,
): String = when (val l = progressLine(published, total)) {
    is `ProgressLine$Ongoing` -> stringResource(R.string.translation_progress_ongoing, persianCount(l.published))
    is `ProgressLine$Known` -> stringResource(
        if (arabicI) R.string.translation_progress_of_translated else R.string.translation_progress_of,
        persianCount(l.published),
        persianCount(l.total),
    )
}
