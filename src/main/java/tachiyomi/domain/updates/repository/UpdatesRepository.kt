/*
 * Declares the recent-updates read that GetUpdates calls with a limit of 500.
 */
package tachiyomi.domain.updates.repository

import tachiyomi.domain.updates.model.UpdatesWithRelations

interface UpdatesRepository {

    suspend fun awaitRecent(limit: Long): List<UpdatesWithRelations>
}
