/*
 * Chapter storage for the domain layer. Batch writes go through chaptersQueries inside one
 * transaction per call, and reads map the 15 chapter columns into Chapter through mapChapter.
 * Suspending calls switch to Dispatchers.IO, while getChapterByMangaIdAsFlow returns a flow that
 * re-queries on IO whenever its tables are reported changed.
 */
package tachiyomi.data.chapter

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.chapter.repository.ChapterRepository

class ChapterRepositoryImpl(
    private val database: Database,
) : ChapterRepository {

    override suspend fun addAll(chapters: List<Chapter>) = withContext(Dispatchers.IO) {
        // The whole list shares one transaction, so if any insert throws, the chapters already
        // inserted in this call are rolled back too.
        database.transaction {
            chapters.forEach {
                database.chaptersQueries.insert(
                    mangaId = it.mangaId,
                    url = it.url,
                    name = it.name,
                    scanlator = it.scanlator,
                    read = it.read,
                    bookmark = it.bookmark,
                    lastPageRead = it.lastPageRead,
                    chapterNumber = it.chapterNumber,
                    sourceOrder = it.sourceOrder,
                    dateFetch = it.dateFetch,
                    dateUpload = it.dateUpload,
                    version = it.version,
                )
            }
        }
    }

    override suspend fun updateAll(chapterUpdates: List<ChapterUpdate>) = withContext(Dispatchers.IO) {
        // Same all-or-nothing rule as addAll; each update targets the row whose id is chapterId.
        database.transaction {
            chapterUpdates.forEach {
                database.chaptersQueries.update(
                    mangaId = it.mangaId,
                    url = it.url,
                    name = it.name,
                    scanlator = it.scanlator,
                    read = it.read,
                    bookmark = it.bookmark,
                    lastPageRead = it.lastPageRead,
                    chapterNumber = it.chapterNumber,
                    sourceOrder = it.sourceOrder,
                    dateFetch = it.dateFetch,
                    dateUpload = it.dateUpload,
                    version = it.version,
                    chapterId = it.id,
                )
            }
        }
    }

    override suspend fun removeChaptersWithIds(chapterIds: List<Long>) = withContext(Dispatchers.IO) {
        // Runs one delete per id within a single transaction; an empty list does nothing.
        database.transaction {
            chapterIds.forEach { database.chaptersQueries.removeChapterWithId(it) }
        }
    }

    override suspend fun getChapterByMangaId(mangaId: Long, applyScanlatorFilter: Boolean): List<Chapter> =
        withContext(Dispatchers.IO) {
            // The Boolean is passed as 1 or 0 because the query takes the flag as an integer
            // parameter.
            database.chaptersQueries
                .getChaptersByMangaId(mangaId, if (applyScanlatorFilter) 1 else 0, ::mapChapter)
                .executeAsList()
        }

    /**
     * Always passes 0, so this flow never applies the scanlator filter, unlike getChapterByMangaId
     * called with true.
     */
    override fun getChapterByMangaIdAsFlow(mangaId: Long) =
        database.chaptersQueries.getChaptersByMangaId(mangaId, 0, ::mapChapter).asFlow().mapToList(Dispatchers.IO)

    override suspend fun getSyncableChaptersModifiedSince(since: Long): List<Chapter> = withContext(Dispatchers.IO) {
        // since is passed through unchanged; which chapters count as syncable is decided by the
        // query's SQL.
        database.chaptersQueries.getSyncableChaptersModifiedSince(since, ::mapChapter).executeAsList()
    }

    /**
     * The parameter order must match the chapter column order, because this is passed as a
     * function-reference mapper. isSyncing is accepted only to fit that shape and is not copied
     * into Chapter.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun mapChapter(
        id: Long,
        mangaId: Long,
        url: String,
        name: String,
        scanlator: String?,
        read: Boolean,
        bookmark: Boolean,
        lastPageRead: Long,
        chapterNumber: Double,
        sourceOrder: Long,
        dateFetch: Long,
        dateUpload: Long,
        lastModifiedAt: Long,
        version: Long,
        isSyncing: Long,
    ): Chapter = Chapter(
        id = id,
        mangaId = mangaId,
        read = read,
        bookmark = bookmark,
        lastPageRead = lastPageRead,
        dateFetch = dateFetch,
        sourceOrder = sourceOrder,
        url = url,
        name = name,
        dateUpload = dateUpload,
        chapterNumber = chapterNumber,
        scanlator = scanlator,
        lastModifiedAt = lastModifiedAt,
        version = version,
    )
}
