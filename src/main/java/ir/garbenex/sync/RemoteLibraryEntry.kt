package ir.garbenex.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A library membership row. */
@Serializable
data class RemoteLibraryEntry(
    @SerialName("manga") val mangaId: Long,
    @SerialName("categories") val categoryIds: List<Long> = emptyList(),
)
