package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Several new chapters of one manga folded into one alert. */
@Serializable
data class AlertDigestDto(
    val count: Int = 0,
    @SerialName("to_chapter") val toChapter: String = "",
)
