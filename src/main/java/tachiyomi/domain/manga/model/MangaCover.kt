package tachiyomi.domain.manga.model

/** What a cover image needs: whose it is, where it lives and when it last changed. */
data class MangaCover(
    val mangaId: Long,
    val sourceId: Long,
    val isMangaFavorite: Boolean,
    val url: String?,
    val lastModified: Long,
)

fun Manga.asMangaCover(): MangaCover = MangaCover(
    mangaId = id,
    sourceId = source,
    isMangaFavorite = favorite,
    url = thumbnailUrl,
    lastModified = coverLastModified,
)
