package tachiyomi.domain.updates.interactor

import tachiyomi.domain.updates.model.UpdatesWithRelations
import tachiyomi.domain.updates.repository.UpdatesRepository

class GetUpdates(
    private val repository: UpdatesRepository,
) {

    /** The newest chapters fetched for followed manga, newest first. */
    suspend fun await(): List<UpdatesWithRelations> = repository.awaitRecent(limit = 500)
}
