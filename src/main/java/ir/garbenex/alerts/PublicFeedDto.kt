package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Public feed response. */
@Serializable
internal data class PublicFeedDto(
    val results: List<JsonElement> = emptyList(),
    @SerialName("server_time") val serverTime: String = "",
)
