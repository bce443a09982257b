package ir.garbenex.translation

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

import tachiyomi.presentation.core.i18n.toPersianDigits

// ═══════════════════════════════════════════════════════════════════════════════
// Pure projections — stored values in, UI models out. Every timestamp is diffed
// against an instant the caller passes in.
// ═══════════════════════════════════════════════════════════════════════════════

/** The fixed Asia/Tehran zone, independent of the device's zone. */
internal val TEHRAN: ZoneId = ZoneId.of("Asia/Tehran")

/** A cover's badge from its stored status: "complete" and "full_release" both mark it complete,
  * "translating" marks it as translating, otherwise it is new when [newThisWeek] holds, else null. */
internal fun coverBadgeFor(badge: String?, newThisWeek: Boolean): CoverBadge? = when {
    // Stored status wins over newThisWeek, so a complete or translating item never shows as new.
    badge == "complete" || badge == "full_release" -> CoverBadge.COMPLETE
    badge == "translating" -> CoverBadge.TRANSLATING
    newThisWeek -> CoverBadge.NEW
    else -> null
}

/** A count in Persian digits, grouped by threes with "٬" ("۱٬۲۵۰"). */
internal fun persianCount(n: Int): String = n.toString().reversed().chunked(3)
    .joinToString("٬").reversed().toPersianDigits()

/** The chapter-count line: with a positive total → known progress with the fraction clamped
  * to 0..1; otherwise → ongoing. */
internal fun progressLine(latest: Int, totalChapters: Int?): ProgressLine = if (totalChapters != null && totalChapters > 0) {
    // 30 of 120 gives 0.25. 130 of 100 is clamped to 1.0.
    `ProgressLine$Known`(
        latest,
        totalChapters,
        (latest.toFloat() / totalChapters).coerceIn(0f, 1f),
    )
} else {
    // A null, zero or negative total lands here, so there is never a division by zero.
    `ProgressLine$Ongoing`(latest)
}

/** The relative-date rule: minutes under an hour (never less than 1), hours under a day,
  * calendar days in [zone] after that — yesterday for one day or less, days beyond.
  * Null for null/unparseable stamps. */
internal fun recencyOf(releasedAt: String?, now: Instant, zone: ZoneId): Recency? {
    val released = releasedAt?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
        ?: return null
    // A release stamp later than now counts as zero elapsed, so it shows as 1 minute.
    val elapsed = Duration.between(released, now).coerceAtLeast(Duration.ZERO)
    return when {
        elapsed.toMinutes() < 60 -> `Recency$Minutes`(elapsed.toMinutes().coerceAtLeast(1))
        elapsed.toHours() < 24 -> `Recency$Hours`(elapsed.toHours())
        else -> {
            // Counts calendar dates, not 24-hour spans. 30 hours from 01:00 to 07:00 the next day
            // is 1, shown as Yesterday.
            val days = ChronoUnit.DAYS.between(
                released.atZone(zone).toLocalDate(),
                now.atZone(zone).toLocalDate(),
            )
            if (days <= 1) `Recency$Yesterday`.INSTANCE else `Recency$Days`(days)
        }
    }
}

/** The source variant derived from the item's stored source and round number. */
internal fun sourceKindOf(dto: TranslationItemDto): SourceKind = when (dto.source) {
    "full_release" -> SourceKind.FullRelease
    "vote" -> SourceKind.Vote(round = dto.roundNumber)
    else -> SourceKind.Team
}

/** The unread count badge ("+N"), capped at 99; null when there is nothing unread. */
internal fun unreadBadgeText(unread: Long): String? {
    // Zero and negative counts show no badge.
    if (unread <= 0) return null
    // 150 unread displays as "+99".
    val label = if (unread > 99) 99L else unread
    return "+$label".toPersianDigits()
}
