/*
 * Declares the chapter storage calls the interactors use: batch add, update and delete, reads by
 * manga, and a sync query.
 */
package tachiyomi.domain.chapter.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.model.ChapterUpdate

interface ChapterRepository {

    suspend fun addAll(chapters: List<Chapter>)

    suspend fun updateAll(chapterUpdates: List<ChapterUpdate>)

    suspend fun removeChaptersWithIds(chapterIds: List<Long>)

    /**
     * With the default false, no scanlator filtering is requested.
     */
    suspend fun getChapterByMangaId(mangaId: Long, applyScanlatorFilter: Boolean = false): List<Chapter>

    /**
     * Unlike getChapterByMangaId, this stream takes no scanlator filter flag.
     */
    fun getChapterByMangaIdAsFlow(mangaId: Long): Flow<List<Chapter>>

    suspend fun getSyncableChaptersModifiedSince(since: Long): List<Chapter>
}
