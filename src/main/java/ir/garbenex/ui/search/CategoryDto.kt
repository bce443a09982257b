/*
 * Holds one category record for kotlinx serialization.
 */
package ir.garbenex.ui.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the name_persian or is_featured keys are missing, those fields decode to an empty string and
 * false.
 */
@Serializable
data class CategoryDto(
    val id: Long,
    val name: String,
    @SerialName("name_persian") val namePersian: String = "",
    @SerialName("is_featured") val isFeatured: Boolean = false,
)
