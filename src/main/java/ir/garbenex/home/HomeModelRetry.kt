/*
 * Reloads each home section on retry by delegating to the model's clients and repositories, and
 * throws via error() when the translations or the supporter wall come back null. recentUpdates
 * builds its rows itself: it groups updates by manga, puts the newest first within each group and
 * across groups, and keeps three. For each row it derives a chip and a time label in the Tehran
 * zone against the model's clock. chapterNumber supplies the parsed chapter numbers.
 */
package ir.garbenex.home

import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.translation.`Recency$Days`
import ir.garbenex.translation.TEHRAN
import ir.garbenex.translation.TranslationRepository
import ir.garbenex.translation.TranslationsDto
import ir.garbenex.translation.recencyOf

import java.time.Instant

/**
 * The per-section loaders that a home retry runs again.
 */
internal class HomeModelRetry(private val model: HomeModel) {

    internal suspend fun alerts() = model.alerts.refresh()

    /**
     * A null refresh becomes an IllegalStateException, so the retry sees a failure rather than an
     * empty section.
     */
    internal suspend fun translations(): TranslationsDto =
        TranslationRepository.refresh(model.translationApi) ?: error("translations")

    internal suspend fun votes() = model.voteApi.currentRound()

    /** Recent updates grouped by manga, the three most recently updated ones as rows. */
    internal suspend fun recentUpdates(): List<FollowedRow> {
        val updates = model.getUpdates.await().map {
            UpdateFact(
                mangaId = it.mangaId,
                title = it.mangaTitle,
                cover = it.coverData,
                chapterName = it.chapterName,
                fetchedAtMs = it.dateFetch,
            )
        }
        // The clock is read once, so every row is compared against the same instant and the same
        // today.
        val now = Instant.ofEpochMilli(model.clock())
        val zone = TEHRAN
        val today = now.atZone(zone).toLocalDate()
        // Each group is sorted newest first before the groups are ranked, so first() is always the
        // group's latest update.
        return updates
            .groupBy { it.mangaId }
            .values
            .map { group -> group.sortedByDescending { it.fetchedAtMs } }
            .sortedByDescending { it.first().fetchedAtMs }
            .take(3)
            .map { group ->
                val fact = group.first()
                val day = Instant.ofEpochMilli(fact.fetchedAtMs).atZone(zone).toLocalDate()
                // Only the updates fetched on the same day as the newest one count towards the chip.
                val sameDay = group.filter { Instant.ofEpochMilli(it.fetchedAtMs).atZone(zone).toLocalDate() == day }
                val numbers = sameDay.mapNotNull { chapterNumber(it.chapterName) }
                // Three same-day updates give Plus(3), while a single one gives Chapter with its
                // parsed number, or null if the name has no digits.
                val chip: FollowedChip = if (sameDay.size > 1) {
                    FollowedChip.Plus(sameDay.size)
                } else {
                    FollowedChip.Chapter(numbers.firstOrNull())
                }
                val whenAt: FollowedWhen = if (day == today) {
                    // Chapters 12, 13 and 14 fetched today give Today(12, 14). A single update, or
                    // fewer than two parsed numbers, gives Today(null, null).
                    val range = sameDay.size > 1 && numbers.size > 1
                    FollowedWhen.Today(numbers.minOrNull().takeIf { range }, numbers.maxOrNull().takeIf { range })
                } else {
                    // Falls back to zero days when recencyOf returns null.
                    FollowedWhen.Ago(
                        recencyOf(Instant.ofEpochMilli(fact.fetchedAtMs).toString(), now, zone) ?: `Recency$Days`(0L),
                    )
                }
                FollowedRow(fact.mangaId, fact.title, fact.cover, chip, whenAt)
            }
    }

    internal suspend fun newsRail() = model.fetchNewsRail()

    internal suspend fun storeRails() = model.fetchStoreRails()

    /**
     * A null fetch becomes an IllegalStateException.
     */
    internal suspend fun wall(): SupporterWallDto = model.wallClient.fetch(6) ?: error("wall")
}

/** Folds Persian and Arabic-Indic digits to ASCII and reads the first number in the chapter name. */
private fun chapterNumber(name: String): Int? {
    val digits = Regex("\\d+")
    val folded = buildString {
        for (c in name) {
            // For example, U+06F3 minus 1728 is '3'.
            append(
                when (c) {
                    in '\u06F0'..'\u06F9' -> c - 1728
                    in '\u0660'..'\u0669' -> c - 1584
                    else -> c
                },
            )
        }
    }
    // Returns null when there are no digits or the run overflows Int.
    return digits.find(folded)?.value?.toIntOrNull()
}
