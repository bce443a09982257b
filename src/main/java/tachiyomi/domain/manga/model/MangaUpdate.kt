package tachiyomi.domain.manga.model

/** The columns of one manga to change; null leaves a column as it is. */
data class MangaUpdate(
    val id: Long,
    val favorite: Boolean? = null,
    val dateAdded: Long? = null,
    val fetchInterval: Int? = null,
)
