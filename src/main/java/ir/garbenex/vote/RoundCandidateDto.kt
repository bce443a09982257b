/*
 * Models one voting-round candidate decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys through SerialName.
 */
package ir.garbenex.vote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title have no default, so decoding fails without them.
 */
@Serializable
data class RoundCandidateDto(
    val id: Long,
    val manga: Long? = null,
    @SerialName("manga_slug") val mangaSlug: String? = null,
    val title: String,
    @SerialName("genres_fa") val genresFa: String = "",
    @SerialName("blurb_fa") val blurbFa: String = "",
    @SerialName("cover_url") val coverUrl: String? = null,
    val order: Int = 0,
    val votes: Int = 0,
    val percent: Double = 0.0,
    @SerialName("my_count") val myCount: Int = 0,
)
