package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Public feed response. */
@Serializable
data class PublicFeedDto(
    val results: List<AlertItemDto> = emptyList(),
    @SerialName("server_time") val serverTime: String = "",
)
