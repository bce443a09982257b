/*
 * Brings the stored chapter list of one manga in line with a list fetched from a source. await
 * turns the fetched chapters into domain chapters and matches them to the stored ones by url,
 * sorting each into new, changed or gone. It then removes, updates and inserts in that order and
 * reads back the inserted rows. On existing chapters only the five compared fields are rewritten,
 * so all other stored fields keep their values.
 */
package eu.kanade.domain.chapter.interactor

import eu.kanade.tachiyomi.source.Source
import eu.kanade.tachiyomi.source.model.SChapter
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.chapter.repository.ChapterRepository
import tachiyomi.domain.manga.model.Manga
import java.time.Instant

/**
 * Makes the manga's stored chapters match the source's list: new ones are added, changed ones
 * updated, and those the source no longer lists removed. Reading progress stays.
 */
class SyncChaptersWithSource(
    private val chapterRepository: ChapterRepository,
) {

    /** Returns the chapters that were new; [source] is the one [rawSourceChapters] came from. */
    suspend fun await(
        rawSourceChapters: List<SChapter>,
        manga: Manga,
        source: Source,
    ): List<Chapter> {
        // One timestamp serves the whole batch, so every chapter from this fetch shares the same
        // dateFetch. Duplicate urls keep their first entry before indexing, so urls a, b, a, c
        // become a, b, c with orders 0, 1, 2.
        val now = Instant.now().toEpochMilli()
        // Sources list the newest chapter first, so the position is the source order.
        val sourceChapters = rawSourceChapters
            .distinctBy { it.url }
            .mapIndexed { i, sChapter ->
                Chapter.create().copy(
                    mangaId = manga.id,
                    url = sChapter.url,
                    name = sChapter.name,
                    scanlator = sChapter.scanlator?.ifBlank { null },
                    dateUpload = sChapter.date_upload,
                    chapterNumber = sChapter.chapter_number.toDouble(),
                    sourceOrder = i.toLong(),
                    dateFetch = now,
                )
            }
        // Stored chapters are keyed by url, the only field used to match a fetched chapter to a
        // stored one; a renamed or renumbered chapter is still the same chapter.
        val dbChapters = chapterRepository.getChapterByMangaId(manga.id).associateBy { it.url }

        val newChapters = mutableListOf<Chapter>()
        val updatedChapters = mutableListOf<ChapterUpdate>()
        for (chapter in sourceChapters) {
            val dbChapter = dbChapters[chapter.url]
            // A stored chapter counts as changed only when name, scanlator, upload date, number or
            // source order differs, and then all five are written together.
            if (dbChapter == null) {
                newChapters.add(chapter)
            } else if (dbChapter.name != chapter.name ||
                dbChapter.scanlator != chapter.scanlator ||
                dbChapter.dateUpload != chapter.dateUpload ||
                dbChapter.chapterNumber != chapter.chapterNumber ||
                dbChapter.sourceOrder != chapter.sourceOrder
            ) {
                updatedChapters.add(
                    ChapterUpdate(
                        id = dbChapter.id,
                        name = chapter.name,
                        scanlator = chapter.scanlator,
                        dateUpload = chapter.dateUpload,
                        chapterNumber = chapter.chapterNumber,
                        sourceOrder = chapter.sourceOrder,
                    ),
                )
            }
        }
        // A HashSet makes each membership test constant time. An empty fetched list removes every
        // stored chapter and returns an empty list.
        val sourceUrls = sourceChapters.mapTo(HashSet()) { it.url }
        val removedIds = dbChapters.values.filterNot { it.url in sourceUrls }.map { it.id }

        // Each repository call is skipped when its batch is empty.
        if (removedIds.isNotEmpty()) chapterRepository.removeChaptersWithIds(removedIds)
        if (updatedChapters.isNotEmpty()) chapterRepository.updateAll(updatedChapters)
        if (newChapters.isNotEmpty()) chapterRepository.addAll(newChapters)

        val newUrls = newChapters.mapTo(HashSet()) { it.url }
        // The new chapters are read back from the repository rather than returned as built, so the
        // caller gets the rows as stored.
        return chapterRepository.getChapterByMangaId(manga.id).filter { it.url in newUrls }
    }
}
