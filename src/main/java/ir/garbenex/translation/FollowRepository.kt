package ir.garbenex.translation

import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mihon.domain.manga.model.toDomainManga
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.GetMangaByUrlAndSourceId
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Adds/removes a translation title from the on-device library by creating its
 * library row if needed and then setting its favorite flag.
 */
class FollowRepository {
    val getFavorites: GetFavorites = Injekt.get()
    val getByUrl: GetMangaByUrlAndSourceId = Injekt.get()
    val networkToLocalManga: NetworkToLocalManga = Injekt.get()
    val updateManga: UpdateManga = Injekt.get()

    /** Backend ids of the followed translation titles, read from their library urls. */
    fun followedIds(): Flow<Set<Long>> = getFavorites.subscribe(7000L).map { favorites ->
        favorites.mapNotNull { it.url.removePrefix("/manga/").removeSuffix("/").toLongOrNull() }.toSet()
    }

    /**
     * Build (or reuse) the library row for this title, keyed by source+url.
     */
    suspend fun localMangaId(mangaId: Long, title: String, thumbnailUrl: String?): Long {
        // Must match the shape that followedIds parses: backend id 42 becomes "/manga/42/".
        val key = "/manga/$mangaId/"
        // Lookup and creation both use source 7000L, so a repeat call finds the row made earlier
        // instead of inserting another.
        val existing = getByUrl.await(key, 7000L)
        if (existing != null) return existing.id
        val seed = SManga.create().apply {
            url = key
            this.title = title
            thumbnail_url = thumbnailUrl
        }
        return networkToLocalManga(seed.toDomainManga(7000L)).id
    }

    /** Favorite/unfavorite the title's library row. Creates it on first use. */
    suspend fun setFollowed(
        mangaId: Long,
        title: String,
        coverUrl: String?,
        followed: Boolean,
    ): Long {
        // Returns the local library row id, which differs from the backend mangaId.
        val id = localMangaId(mangaId, title, coverUrl)
        updateManga.awaitUpdateFavorite(id, followed)
        return id
    }
}
