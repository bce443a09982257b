/*
 * Holds a manga detail record decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped to camelCase properties.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title must appear in the input; any other absent key takes its default of null, 0,
 * an empty list or false.
 */
@Serializable
data class BackendMangaDetail(
    val id: Long,
    val title: String,
    @SerialName("title_persian") val titlePersian: String? = null,
    val author: String? = null,
    val artist: String? = null,
    val description: String? = null,
    @SerialName("description_persian") val descriptionPersian: String? = null,
    val status: Int = 0,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val genres: List<String> = emptyList(),
    @SerialName("original_language") val originalLanguage: String? = null,
    val rating: Float? = null,
    @SerialName("translation_state") val translationState: String? = null,
    @SerialName("has_new_24h") val hasNew24h: Boolean = false,
)
