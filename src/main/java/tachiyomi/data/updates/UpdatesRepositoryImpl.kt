/*
 * Reads the most recent chapter updates from the database's updates view and turns each row into
 * an UpdatesWithRelations, with the manga's cover details nested inside it.
 */
package tachiyomi.data.updates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.manga.model.MangaCover
import tachiyomi.domain.updates.model.UpdatesWithRelations
import tachiyomi.domain.updates.repository.UpdatesRepository

class UpdatesRepositoryImpl(
    private val database: Database,
) : UpdatesRepository {

    /**
     * Runs the blocking query on the IO dispatcher so the calling coroutine's thread isn't held
     * up; at most [limit] rows are asked for.
     */
    override suspend fun awaitRecent(limit: Long): List<UpdatesWithRelations> = withContext(Dispatchers.IO) {
        database.updatesViewQueries.getRecentUpdates(limit).executeAsList().map {
            // The cover reuses the row's own manga id and source, so it always matches the update
            // it sits in; the row's last_page_read and datefetch columns fill lastPageRead and
            // dateFetch.
            UpdatesWithRelations(
                mangaId = it.mangaId,
                mangaTitle = it.mangaTitle,
                chapterId = it.chapterId,
                chapterName = it.chapterName,
                scanlator = it.scanlator,
                read = it.read,
                bookmark = it.bookmark,
                lastPageRead = it.last_page_read,
                sourceId = it.source,
                dateFetch = it.datefetch,
                coverData = MangaCover(
                    mangaId = it.mangaId,
                    sourceId = it.source,
                    isMangaFavorite = it.favorite,
                    url = it.thumbnailUrl,
                    lastModified = it.coverLastModified,
                ),
            )
        }
    }
}
