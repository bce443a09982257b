package tachiyomi.domain.manga.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaUpdate

interface MangaRepository {

    suspend fun getMangaById(id: Long): Manga

    suspend fun getMangaByUrlAndSourceId(url: String, sourceId: Long): Manga?

    suspend fun getFavorites(): List<Manga>

    fun getFavoritesBySourceId(sourceId: Long): Flow<List<Manga>>

    suspend fun getLibraryManga(): List<LibraryManga>

    suspend fun update(update: MangaUpdate): Boolean

    /** Saves manga read from a source, keeping what the library already holds of them. */
    suspend fun insertNetworkManga(manga: List<Manga>): List<Manga>
}
