package ir.garbenex.alerts

/** One batch of polled update items together with the server time. */
data class PollBatch(
    val items: List<AlertItemDto>,
    val serverTime: String,
)
