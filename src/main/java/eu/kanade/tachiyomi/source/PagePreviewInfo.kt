package eu.kanade.tachiyomi.source

import kotlinx.serialization.Serializable

/** One page preview of a manga: its place and the image that shows it. */
@Serializable
data class PagePreviewInfo(
    val index: Int,
    val imageUrl: String,
)
