package tachiyomi.domain.history.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.history.repository.HistoryRepository

class GetHistory(
    private val repository: HistoryRepository,
) {

    /** The last chapter read of each manga whose title holds [query], most recent first. */
    fun subscribe(query: String): Flow<List<HistoryWithRelations>> = repository.getHistory(query)
}
