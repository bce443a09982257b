/*
 * Maps between the mangas table and the domain Manga model. Single and list reads run on
 * Dispatchers.IO and convert rows with the companion mapManga, whose parameter list has the same
 * shape as MangasMapper; getFavoritesBySourceId returns a flow instead. getLibraryManga reads the
 * library view and rebuilds the manga part through the same mapManga. insertNetworkManga wraps a
 * batch of per-manga upserts in one outer transaction.
 */
package tachiyomi.data.manga

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaUpdate
import tachiyomi.domain.manga.repository.MangaRepository
import tachiyomi.view.LibraryView

class MangaRepositoryImpl(
    private val database: Database,
) : MangaRepository {

    override suspend fun getMangaById(id: Long): Manga = withContext(Dispatchers.IO) {
        // executeAsOne throws when no manga has this id, so callers must pass an existing id.
        database.mangasQueries.getMangaById(id, ::mapManga).executeAsOne()
    }

    override suspend fun getMangaByUrlAndSourceId(url: String, sourceId: Long): Manga? = withContext(Dispatchers.IO) {
        // Returns null when no row matches, and LIMIT 1 in the SQL keeps this from failing on
        // duplicates.
        database.mangasQueries.getMangaByUrlAndSource(url, sourceId, ::mapManga).executeAsOneOrNull()
    }

    override suspend fun getFavorites(): List<Manga> = withContext(Dispatchers.IO) {
        database.mangasQueries.getFavorites(::mapManga).executeAsList()
    }

    override fun getFavoritesBySourceId(sourceId: Long): Flow<List<Manga>> =
        database.mangasQueries.getFavoriteBySourceId(sourceId, ::mapManga).asFlow().mapToList(Dispatchers.IO)

    override suspend fun getLibraryManga(): List<LibraryManga> = withContext(Dispatchers.IO) {
        database.libraryViewQueries.library().executeAsList().map(::mapLibraryManga)
    }

    override suspend fun update(update: MangaUpdate): Boolean = withContext(Dispatchers.IO) {
        // A null field in the update leaves its column unchanged; fetchInterval is widened to Long
        // for the calculate_interval column.
        database.mangasQueries.update(
            favorite = update.favorite,
            dateAdded = update.dateAdded,
            calculateInterval = update.fetchInterval?.toLong(),
            mangaId = update.id,
        )
        // true is returned once the statement runs; an exception from it propagates instead.
        true
    }

    override suspend fun insertNetworkManga(manga: List<Manga>): List<Manga> = withContext(Dispatchers.IO) {
        // The outer transaction makes the batch commit together. Each insertNetworkManga opens its
        // own transaction nested inside this one, so an exception from any manga rolls back the
        // whole list.
        database.transactionWithResult {
            // map keeps the input order, so the result lines up one-to-one with manga;
            // executeAsOne expects the read-back to yield exactly one row.
            manga.map {
                database.mangasQueries.insertNetworkManga(
                    source = it.source,
                    url = it.url,
                    artist = it.artist,
                    author = it.author,
                    description = it.description,
                    genre = it.genre,
                    title = it.title,
                    status = it.status,
                    thumbnailUrl = it.thumbnailUrl,
                    favorite = it.favorite,
                    lastUpdate = it.lastUpdate,
                    nextUpdate = it.nextUpdate,
                    calculateInterval = it.fetchInterval.toLong(),
                    initialized = it.initialized,
                    viewerFlags = it.viewerFlags,
                    chapterFlags = it.chapterFlags,
                    coverLastModified = it.coverLastModified,
                    dateAdded = it.dateAdded,
                    updateStrategy = it.updateStrategy,
                    version = it.version,
                    // A listing without a title or cover must not blank what the details gave.
                    updateTitle = it.title.isNotBlank(),
                    updateCover = !it.thumbnailUrl.isNullOrBlank(),
                    updateDetails = it.initialized,
                    mapper = ::mapManga,
                ).executeAsOne()
            }
        }
    }

    /**
     * categories is a comma-joined text of ids: "1,4" becomes [1, 4], while an empty text splits
     * into one empty piece that toLongOrNull drops, giving [].
     */
    private fun mapLibraryManga(view: LibraryView): LibraryManga = LibraryManga(
        manga = mapManga(
            view._id, view.source, view.url, view.artist, view.author, view.description, view.genre,
            view.title, view.status, view.thumbnail_url, view.favorite, view.last_update, view.next_update,
            view.initialized, view.viewer, view.chapter_flags, view.cover_last_modified, view.date_added,
            view.filtered_scanlators, view.update_strategy, view.calculate_interval, view.last_modified_at,
            view.favorite_modified_at, view.version, view.is_syncing, view.notes,
        ),
        categories = view.categories.split(",").mapNotNull { it.toLongOrNull() },
        totalChapters = view.totalCount,
        readCount = view.readCount.toLong(),
        bookmarkCount = view.bookmarkCount.toLong(),
        latestUpload = view.latestUpload,
        chapterFetchedAt = view.chapterFetchedAt,
        lastRead = view.lastRead,
    )

    /**
     * mapManga sits in the companion so it can be passed as ::mapManga.
     */
    companion object {
        // lastUpdate and nextUpdate default to 0 when NULL, and calculateInterval.toInt() keeps
        // only the low 32 bits, so values outside the Int range wrap. filteredScanlators and
        // isSyncing are accepted only to match the row shape and are not copied into Manga.
        @Suppress("UNUSED_PARAMETER")
        fun mapManga(
            id: Long,
            source: Long,
            url: String,
            artist: String?,
            author: String?,
            description: String?,
            genre: List<String>?,
            title: String,
            status: Long,
            thumbnailUrl: String?,
            favorite: Boolean,
            lastUpdate: Long?,
            nextUpdate: Long?,
            initialized: Boolean,
            viewerFlags: Long,
            chapterFlags: Long,
            coverLastModified: Long,
            dateAdded: Long,
            filteredScanlators: String?,
            updateStrategy: UpdateStrategy,
            calculateInterval: Long,
            lastModifiedAt: Long,
            favoriteModifiedAt: Long?,
            version: Long,
            isSyncing: Long,
            notes: String,
        ): Manga = Manga(
            id = id,
            source = source,
            favorite = favorite,
            lastUpdate = lastUpdate ?: 0,
            nextUpdate = nextUpdate ?: 0,
            fetchInterval = calculateInterval.toInt(),
            dateAdded = dateAdded,
            viewerFlags = viewerFlags,
            chapterFlags = chapterFlags,
            coverLastModified = coverLastModified,
            url = url,
            title = title,
            artist = artist,
            author = author,
            description = description,
            genre = genre,
            status = status,
            thumbnailUrl = thumbnailUrl,
            updateStrategy = updateStrategy,
            initialized = initialized,
            lastModifiedAt = lastModifiedAt,
            favoriteModifiedAt = favoriteModifiedAt,
            version = version,
            notes = notes,
        )
    }
}
