/*
 * Reads the library's favorite manga from the repository, either once or as a stream limited to
 * one source.
 */
package tachiyomi.domain.manga.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.repository.MangaRepository

class GetFavorites(
    val mangaRepository: MangaRepository,
) {

    suspend fun await(): List<Manga> = mangaRepository.getFavorites()

    /**
     * Narrows to one source, unlike await, which returns favorites of every source.
     */
    fun subscribe(sourceId: Long): Flow<List<Manga>> = mangaRepository.getFavoritesBySourceId(sourceId)
}
