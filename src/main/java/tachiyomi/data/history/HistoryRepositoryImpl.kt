/*
 * Reads the reading-history view as a live flow and records chapter reads through historyQueries,
 * running each database call on Dispatchers.IO.
 */
package tachiyomi.data.history

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.history.repository.HistoryRepository
import tachiyomi.domain.manga.model.MangaCover
import java.util.Date

class HistoryRepositoryImpl(
    private val database: Database,
) : HistoryRepository {

    /**
     * query goes to the view's SQL unchanged. The flow re-runs on IO when the view's tables change
     * and maps each row with mapHistoryWithRelations.
     */
    override fun getHistory(query: String): Flow<List<HistoryWithRelations>> =
        database.historyViewQueries.history(query, ::mapHistoryWithRelations).asFlow().mapToList(Dispatchers.IO)

    override suspend fun upsertHistory(chapterId: Long, readAt: Date) = withContext(Dispatchers.IO) {
        database.historyQueries.upsert(chapterId, readAt)
    }

    /**
     * The argument order follows the view's columns. The manga's cover fields are gathered into a
     * MangaCover, and readAt stays null when the row has no read date.
     */
    private fun mapHistoryWithRelations(
        historyId: Long,
        mangaId: Long,
        chapterId: Long,
        title: String,
        thumbnailUrl: String?,
        sourceId: Long,
        isFavorite: Boolean,
        coverLastModified: Long,
        chapterNumber: Double,
        readAt: Date?,
        readDuration: Long,
    ): HistoryWithRelations = HistoryWithRelations(
        id = historyId,
        chapterId = chapterId,
        mangaId = mangaId,
        title = title,
        chapterNumber = chapterNumber,
        readAt = readAt,
        readDuration = readDuration,
        coverData = MangaCover(
            mangaId = mangaId,
            sourceId = sourceId,
            isMangaFavorite = isFavorite,
            url = thumbnailUrl,
            lastModified = coverLastModified,
        ),
    )
}
