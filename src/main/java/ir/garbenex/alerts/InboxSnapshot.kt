package ir.garbenex.alerts

import kotlinx.serialization.Serializable

/** The inbox as last loaded: kept in memory by [AlertsRepository] and persisted as JSON. */
@Serializable
data class InboxSnapshot(
    val items: List<AlertItemDto> = emptyList(),
    val unreadCount: Int = 0,
    /** Every unread item is a team message: the bell shows a dot instead of a count. */
    val onlyTeamUnread: Boolean = false,
    val lastReadAt: String? = null,
    /** Cursor of the next older page; null when there is none. */
    val nextBefore: String? = null,
    val isGuest: Boolean = true,
    /** Unread news for the News tab's dot. */
    val newsDot: Boolean = false,
    val hasLoaded: Boolean = false,
)
