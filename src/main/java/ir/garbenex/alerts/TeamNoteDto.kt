package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The latest team message of the notifications backend. Every field has a default, so a payload
 * missing any of them still decodes.
 */
@Serializable
data class TeamNoteDto(
    @SerialName("title_fa") val titleFa: String = "",
    @SerialName("body_fa") val bodyFa: String = "",
    @SerialName("author_name") val authorName: String = "",
    @SerialName("author_initial") val authorInitial: String = "",
    @SerialName("created_at") val createdAt: String? = null,
    val deeplink: String = "",
)
