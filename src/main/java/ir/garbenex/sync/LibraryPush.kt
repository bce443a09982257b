package ir.garbenex.sync

import kotlinx.serialization.Serializable

/** One manga, by id, with the ids of the categories it belongs to. */
@Serializable
data class LibraryPush(
    val manga: Long,
    val categories: List<Long>,
)
