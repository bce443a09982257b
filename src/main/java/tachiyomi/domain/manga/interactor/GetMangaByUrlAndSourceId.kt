/*
 * Looks up a stored manga by its source URL and source id, returning the repository's nullable
 * result without catching errors.
 */
package tachiyomi.domain.manga.interactor

import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.repository.MangaRepository

class GetMangaByUrlAndSourceId(
    private val mangaRepository: MangaRepository,
) {
    suspend fun await(url: String, sourceId: Long): Manga? = mangaRepository.getMangaByUrlAndSourceId(url, sourceId)
}
