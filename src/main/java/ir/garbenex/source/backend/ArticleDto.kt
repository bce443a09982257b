package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title are required in the JSON; a missing key takes its default here. The *_url
 * fields and format stay null when absent rather than empty.
 */
@Serializable
data class ArticleDto(
    val id: Long,
    val title: String,
    val summary: String? = null,
    val body: String = "",
    val category: String = "manga",
    val kind: String = "news",
    val slug: String = "",
    val topic: String = "",
    @SerialName("source_name") val sourceName: String = "نمونه",
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("is_featured") val isFeatured: Boolean = false,
    @SerialName("published_at") val publishedAt: String = "",
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("image_small_url") val imageSmallUrl: String? = null,
    @SerialName("image_medium_url") val imageMediumUrl: String? = null,
    @SerialName("public_url") val publicUrl: String? = null,
    @SerialName("reading_minutes") val readingMinutes: Int = 1,
    @SerialName("body_format") val bodyFormat: String = "plain",
    @SerialName("related_manga") val relatedManga: List<RelatedMangaDto> = emptyList(),
    val format: String? = null,
    val revision: Int = 0,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("og_image_url") val ogImageUrl: String? = null,
    @SerialName("video_url") val videoUrl: String? = null,
    val slides: List<String> = emptyList(),
    @SerialName("slide_items") val slideItems: List<SlideItemDto> = emptyList(),
)
