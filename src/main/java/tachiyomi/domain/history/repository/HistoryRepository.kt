package tachiyomi.domain.history.repository

import kotlinx.coroutines.flow.Flow
import java.util.Date
import tachiyomi.domain.history.model.HistoryWithRelations

interface HistoryRepository {

    fun getHistory(query: String): Flow<List<HistoryWithRelations>>

    /** Records that [chapterId] was read at [readAt]. */
    suspend fun upsertHistory(chapterId: Long, readAt: Date)
}
