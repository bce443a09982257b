/*
 * Turns article DTOs into display pieces for the news screens: a label resource per article, a
 * folded title for search, an image URL by size preference, Latin text wrapped in bidi isolates,
 * and grouped meta rows. metaLine does most of the work. It parses the publish timestamp once and
 * derives a relative age, a short Jalali date, a reading time and a source part. It then arranges
 * these into rows chosen by MetaVariant. Every shared value here is a read-only top-level
 * constant.
 */
@file:JvmName("NewsLogic")

package ir.garbenex.news

import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.ArticleDto
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import tachiyomi.presentation.core.i18n.formatJalali
import tachiyomi.presentation.core.i18n.toJalali
import tachiyomi.presentation.core.i18n.toPersianDigits

// Presentation logic for the News module: chip labels, title folding, image picks and meta lines.

val TEHRAN: ZoneId = ZoneId.of("Asia/Tehran")
val OWN_HOSTS: Set<String> = setOf("garbenex.ir", "www.garbenex.ir", "garbenex.liara.run")

const val FSI = "\u2068" // first-strong isolate
const val PDI = "\u2069" // pop directional isolate

/** Feed filter chips in display order; the chip with a null key shows everything. */
val FEED_CHIPS: List<NewsChip> = listOf(
    NewsChip(null, R.string.news_chip_all),
    NewsChip(NewsFormat.NEWS.key, R.string.news_chip_news),
    NewsChip(NewsFormat.TRAILER.key, R.string.news_chip_trailer),
    NewsChip(NewsFormat.RANKING.key, R.string.news_chip_ranking),
    NewsChip(NewsFormat.LISTICLE.key, R.string.news_chip_listicle),
    NewsChip(NewsFormat.BRIDGE.key, R.string.news_chip_bridge),
)

val CATEGORY_LABELS: Map<String, Int> = mapOf(
    "manga" to R.string.news_cat_manga,
    "anime" to R.string.news_cat_anime,
    "events" to R.string.news_cat_events,
    "interview" to R.string.news_cat_interview,
)
val TOPIC_LABELS: Map<String, Int> = mapOf(
    "manga_intro" to R.string.news_topic_manga_intro,
    "howto" to R.string.news_topic_howto,
    "reading_order" to R.string.news_topic_reading_order,
    "lists" to R.string.news_topic_lists,
)

/**
 * Presentable class label: guides prefer the reader-facing `topic`; news
 * uses `category`. Returns a string resource id, or null when none matches.
 */
fun chipLabelRes(dto: ArticleDto): Int? {
    // A guide with a blank or unknown topic falls through to the category lookup. Non-guides never
    // consult the topic.
    if (dto.kind == "guide" && dto.topic.isNotBlank()) {
        TOPIC_LABELS[dto.topic]?.let { return it }
    }
    // Returns null for any category outside the four keys, including an empty one.
    return CATEGORY_LABELS[dto.category]
}

/** Persian-folded lowercase for Unicode-safe title search (ي→ی, ك→ک). */
fun foldFa(s: String): String = buildString(s.length) {
    // Each char maps to exactly one char, so the output has the same length as the input. Arabic
    // yeh and kaf become their Persian forms, so text typed on either keyboard layout compares
    // equal.
    for (ch in s) {
        append(
            when (ch) {
                'ي' -> 'ی'
                'ك' -> 'ک'
                else -> ch.lowercaseChar()
            },
        )
    }
}

/** Hero image: medium variant, else the original, else the small variant. */
fun heroImage(dto: ArticleDto): String? = dto.imageMediumUrl ?: dto.imageUrl ?: dto.imageSmallUrl

/** Row-card image: small variant, else medium, else the original. */
fun rowImage(dto: ArticleDto): String? = dto.imageSmallUrl ?: dto.imageMediumUrl ?: dto.imageUrl

/**
 * Also true for null, because the "all" chip has a null key. Any format outside the chip keys
 * gives false.
 */
fun isChipKey(format: String?): Boolean = FEED_CHIPS.any { it.key == format }

/**
 * A run must start with a letter. Separators join words only when more alphanumerics follow, so
 * "One Piece: Red" is one run, while trailing punctuation and digit-led tokens stay outside the
 * isolates.
 */
val LATIN_RUN = Regex("[A-Za-z][A-Za-z0-9]*(?:[ '\\-.&:]+[A-Za-z0-9]+)*")

/** Wrap English runs in FSI/PDI so they lay out correctly inside RTL text. */
fun isolateLatinRuns(text: String): String = LATIN_RUN.replace(text) { FSI + it.value + PDI }

/**
 * Needs ISO-8601 text with an offset. Anything unparsable yields null instead of throwing, and
 * then every date-derived part is null.
 */
fun parseInstant(raw: String): Instant? = runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()

fun metaLine(
    dto: ArticleDto,
    variant: MetaVariant,
    now: Instant = Instant.now(),
    zone: ZoneId = TEHRAN,
): List<List<MetaPart>> {
    val published = parseInstant(dto.publishedAt)
    val pubDate = published?.atZone(zone)?.toLocalDate()

    val age = published?.let {
        // Future timestamps give negative minutes and so land in NOW. For example, 90 minutes
        // elapsed gives HOURS with a value of 1.
        val elapsedMinutes = Duration.between(it, now).toMinutes()
        when {
            elapsedMinutes < 60 -> MetaPart.Ago(AgoUnit.NOW, 0)
            elapsedMinutes < 24 * 60 -> MetaPart.Ago(AgoUnit.HOURS, (elapsedMinutes / 60).toInt())
            else -> {
                // Past 24 hours, this counts calendar-date boundaries in the zone rather than
                // elapsed time. So 30 hours that span one midnight give YESTERDAY, 10 days give
                // WEEKS 1, and 30 or more days show the full Jalali date.
                val days = ChronoUnit.DAYS.between(
                    it.atZone(zone).toLocalDate(),
                    now.atZone(zone).toLocalDate(),
                ).toInt()
                when {
                    days <= 1 -> MetaPart.Ago(AgoUnit.YESTERDAY, 1)
                    days < 7 -> MetaPart.Ago(AgoUnit.DAYS, days)
                    days < 30 -> MetaPart.Ago(AgoUnit.WEEKS, days / 7)
                    else -> MetaPart.Date(it.atZone(zone).toLocalDate().formatJalali())
                }
            }
        }
    }
    val shortDate = pubDate?.let {
        // The Jalali month is 1-based, which is why the month table is indexed with m - 1.
        val (_, m, d) = it.toJalali()
        "${d.toPersianDigits()} ${JALALI_MONTHS[m - 1]}"
    }
    // A zero or negative reading time is shown as 1 minute.
    val minutes = MetaPart.Minutes(dto.readingMinutes.coerceAtLeast(1))
    val source: MetaPart =
        if (dto.kind == "guide" && dto.sourceName.lowercase() in setOf("garbenex", "مانگارو")) {
            MetaPart.Team
        } else {
            MetaPart.Source(isolateLatinRuns(dto.sourceName))
        }

    // Filtered variants drop rows left empty by a missing date. NEWS_ROW still keeps its second
    // row when the age is null, because the minutes remain in it.
    return when (variant) {
        MetaVariant.NEWS_FEATURED -> listOf(
            listOfNotNull(source),
            listOfNotNull(age),
        ).filter { it.isNotEmpty() }

        MetaVariant.NEWS_ROW -> listOf(
            listOf(source),
            listOfNotNull(age, minutes),
        )

        MetaVariant.GUIDE_FEATURED -> listOf(
            listOf(source),
            listOfNotNull(shortDate?.let { MetaPart.ShortDate(it) }),
            listOf(minutes),
        ).filter { it.isNotEmpty() }

        MetaVariant.GUIDE_ROW -> listOf(listOf(source, minutes))

        MetaVariant.SEARCH_NEWS -> listOf(listOf(source), listOfNotNull(age)).filter { it.isNotEmpty() }

        MetaVariant.SEARCH_GUIDE -> listOf(listOf(source), listOf(minutes))

        MetaVariant.DETAIL -> listOf(
            listOf(source),
            listOfNotNull(pubDate?.let { MetaPart.Date(it.formatJalali()) }),
            listOf(minutes),
        ).filter { it.isNotEmpty() }
    }
}

/**
 * The order must follow the Jalali calendar, since the month from toJalali indexes it directly.
 */
val JALALI_MONTHS = arrayOf(
    "فروردین", "اردیبهشت", "خرداد",
    "تیر", "مرداد", "شهریور",
    "مهر", "آبان", "آذر",
    "دی", "بهمن", "اسفند",
)
