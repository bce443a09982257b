package ir.garbenex.alerts

/** Snapshot taken before a mark-read so it can be undone (restores the items list too). */
data class ReadUndo(
    val previousLastReadAt: String?,
    val previousItems: List<AlertItemDto>,
    val previousUnread: Int,
    val wasGuest: Boolean,
)
