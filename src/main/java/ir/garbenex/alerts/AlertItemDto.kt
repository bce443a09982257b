/*
 * Holds one alert decoded by kotlinx.serialization, mapping snake_case JSON keys such as title_fa
 * to camelCase properties.
 */
package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent from the input, while id, category, title_fa and created_at are
 * required for decoding to succeed.
 */
@Serializable
data class AlertItemDto(
    val id: String,
    val kind: String = "single",
    val category: String,
    @SerialName("title_fa") val titleFa: String,
    @SerialName("body_fa") val bodyFa: String = "",
    val deeplink: String = "",
    @SerialName("created_at") val createdAt: String,
    val unread: Boolean = false,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("image_small_url") val imageSmallUrl: String? = null,
    val manga: AlertMangaDto? = null,
    val digest: AlertDigestDto? = null,
)
