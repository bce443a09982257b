/*
 * Serializable record of a candidate id and title, with optional cover, percent, start-after title
 * and progress; snake_case JSON keys map to camelCase properties.
 */
package ir.garbenex.vote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoundWinnerDto(
    val candidate: Long,
    val title: String,
    @SerialName("cover_url") val coverUrl: String? = null,
    val percent: Double = 0.0,
    @SerialName("starts_after_title") val startsAfterTitle: String? = null,
    @SerialName("current_progress") val currentProgress: ProgressDto? = null,
)
