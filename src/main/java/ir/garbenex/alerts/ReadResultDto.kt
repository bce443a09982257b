package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Mark-read response: `{last_read_at, unread_count}`. */
@Serializable
data class ReadResultDto(
    @SerialName("last_read_at") val lastReadAt: String? = null,
    @SerialName("unread_count") val unreadCount: Int = 0,
)
