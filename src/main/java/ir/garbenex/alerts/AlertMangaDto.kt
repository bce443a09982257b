/*
 * Holds one manga record decoded by kotlinx.serialization, where only id must be present.
 */
package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key thumbnail_small_url fills thumbnailSmallUrl, and a missing key leaves it null.
 */
@Serializable
data class AlertMangaDto(
    val id: Long,
    val slug: String = "",
    val title: String = "",
    @SerialName("thumbnail_small_url") val thumbnailSmallUrl: String? = null,
)
