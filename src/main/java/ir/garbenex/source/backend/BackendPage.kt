package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page with its [index] and an optional [imageUrl]. */
@Serializable
data class BackendPage(
    val index: Int,
    @SerialName("image_url") val imageUrl: String? = null,
)
