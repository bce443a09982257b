package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single slide: an image with an optional caption.
 */
@Serializable
data class SlideItemDto(
    @SerialName("image_url") val imageUrl: String,
    val caption: String = "",
)
