package tachiyomi.domain.manga.interactor

import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.repository.MangaRepository

class GetManga(
    private val mangaRepository: MangaRepository,
) {

    /** The manga, or null when there is none with this id. */
    suspend fun await(id: Long): Manga? {
        return try {
            mangaRepository.getMangaById(id)
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
            null
        }
    }
}
