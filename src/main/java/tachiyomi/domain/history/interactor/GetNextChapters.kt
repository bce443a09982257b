/*
 * Loads a manga and its scanlator-filtered chapters, sorts them ascending by the manga's chosen
 * sort key, and optionally drops the read ones.
 */
package tachiyomi.domain.history.interactor

import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.service.getChapterSort
import tachiyomi.domain.manga.interactor.GetManga

/** The manga's chapters in reading order, first to last, without those read when [await] asks. */
class GetNextChapters(
    private val getChaptersByMangaId: GetChaptersByMangaId,
    private val getManga: GetManga,
) {

    suspend fun await(mangaId: Long, onlyUnread: Boolean = true): List<Chapter> {
        // A manga that can't be found or fails to load yields an empty list, since GetManga
        // returns null then.
        val manga = getManga.await(mangaId) ?: return emptyList()
        // Ascending is forced whatever the manga's own direction, so the first item is the
        // earliest by the sort key.
        val chapters = getChaptersByMangaId.await(mangaId, applyScanlatorFilter = true)
            .sortedWith(getChapterSort(manga, sortDescending = false))
        return if (onlyUnread) chapters.filterNot { it.read } else chapters
    }
}
