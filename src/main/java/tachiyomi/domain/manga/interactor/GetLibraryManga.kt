/*
 * Fetches library manga, each with chapter counts and category ids, in one repository call.
 */
package tachiyomi.domain.manga.interactor

import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.repository.MangaRepository

class GetLibraryManga(
    private val mangaRepository: MangaRepository,
) {
    suspend fun await(): List<LibraryManga> = mangaRepository.getLibraryManga()
}
