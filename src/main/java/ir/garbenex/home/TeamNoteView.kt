package ir.garbenex.home

import ir.garbenex.translation.Recency

/** What the card renders. */
data class TeamNoteView(
    val body: String,
    val author: String,
    val initial: String,
    val recency: Recency?,
    val deeplink: String?,
)
