package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title must be present when decoding; any other missing key takes its default.
 * SerialName pins the snake_case keys, but renaming id, title, author, status, stage or slug
 * changes the expected key.
 */
@Serializable
data class BackendMangaList(
    val id: Long,
    val title: String,
    @SerialName("title_persian") val titlePersian: String? = null,
    val author: String? = null,
    val status: Int = 0,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("thumbnail_small_url") val thumbnailSmallUrl: String? = null,
    @SerialName("featured_cover_url") val featuredCoverUrl: String? = null,
    @SerialName("featured_thumb_url") val featuredThumbUrl: String? = null,
    @SerialName("is_featured") val isFeatured: Boolean = false,
    @SerialName("is_premium") val isPremium: Boolean = false,
    val stage: String = "published",
    val slug: String = "",
    @SerialName("translation_state") val translationState: String? = null,
    @SerialName("has_new_24h") val hasNew24h: Boolean = false,
) {
    // Builds an entry from id, title and thumbnail only; every other field keeps its default
    // (titlePersian is named so that this call reaches the primary constructor).
    constructor(id: Long, title: String, thumbnailUrl: String?) : this(
        id = id,
        title = title,
        titlePersian = null,
        thumbnailUrl = thumbnailUrl,
    )
}
