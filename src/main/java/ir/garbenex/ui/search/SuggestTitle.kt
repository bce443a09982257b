/*
 * Holds one title entry decoded by kotlinx.serialization, mapping the snake_case JSON keys onto
 * camelCase properties.
 */
package ir.garbenex.ui.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing optional keys decode to null, but id and title must be present.
 */
@Serializable
data class SuggestTitle(
    val id: Long,
    val title: String,
    @SerialName("title_persian") val titlePersian: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("thumbnail_small_url") val thumbnailSmallUrl: String? = null
)
