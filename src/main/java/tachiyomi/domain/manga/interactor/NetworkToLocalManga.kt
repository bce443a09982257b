package tachiyomi.domain.manga.interactor

import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.repository.MangaRepository

/** Saves a manga read from a source and returns it as stored, with its id. */
class NetworkToLocalManga(
    private val mangaRepository: MangaRepository,
) {

    suspend operator fun invoke(manga: Manga): Manga = invoke(listOf(manga)).single()

    suspend operator fun invoke(manga: List<Manga>): List<Manga> = mangaRepository.insertNetworkManga(manga)
}
