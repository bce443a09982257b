package ir.garbenex.sync

import kotlinx.serialization.Serializable

/** A category as exchanged with the backend; [order] and [flags] default to 0 when absent. */
@Serializable
data class RemoteCategory(
    val id: Long,
    val name: String,
    val order: Long = 0L,
    val flags: Long = 0L,
)
