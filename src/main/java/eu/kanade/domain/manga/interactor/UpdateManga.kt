package eu.kanade.domain.manga.interactor

import tachiyomi.domain.manga.model.MangaUpdate
import tachiyomi.domain.manga.repository.MangaRepository
import java.time.Instant

class UpdateManga(
    private val mangaRepository: MangaRepository,
) {

    /** Follows or unfollows; a followed manga is dated now, an unfollowed one loses its date. */
    suspend fun awaitUpdateFavorite(mangaId: Long, favorite: Boolean): Boolean {
        val dateAdded = when (favorite) {
            true -> Instant.now().toEpochMilli()
            false -> 0
        }
        return mangaRepository.update(
            MangaUpdate(id = mangaId, favorite = favorite, dateAdded = dateAdded),
        )
    }

    /** Sets the manga's fetch interval as stored (negative: one the reader set). */
    suspend fun awaitUpdateFetchInterval(mangaId: Long, fetchInterval: Int): Boolean =
        mangaRepository.update(MangaUpdate(id = mangaId, fetchInterval = fetchInterval))
}
