package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Personal feed response: one page of items, the unread count, the read cursor and paging. */
@Serializable
data class FeedDto(
    val results: List<AlertItemDto> = emptyList(),
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("last_read_at") val lastReadAt: String? = null,
    @SerialName("next_before") val nextBefore: String? = null,
    @SerialName("server_time") val serverTime: String = "",
)
