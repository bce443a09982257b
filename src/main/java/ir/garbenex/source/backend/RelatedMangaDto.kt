package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A manga that an article names. The backend id is null when the manga isn't in the catalogue;
 * the title and author then find it.
 */
@Serializable
data class RelatedMangaDto(
    val id: Long? = null,
    val title: String = "",
    val slug: String = "",
    val author: String? = null,
    @SerialName("thumbnail_small_url") val thumbnailSmallUrl: String? = null,
)
