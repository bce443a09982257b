/*
 * Holds a manga title, cover and publication counts decoded from JSON.
 */
package ir.garbenex.vote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only manga_title is required; total and percent may be null.
 */
@Serializable
data class RoundReasonDto(
    @SerialName("manga_title") val mangaTitle: String,
    @SerialName("cover_url") val coverUrl: String? = null,
    val published: Int = 0,
    val total: Int? = null,
    val percent: Int? = null,
)
