package ir.garbenex.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A reading-progress row. */
@Serializable
data class RemoteProgress(
    @SerialName("chapter") val chapterId: Long,
    @SerialName("read") val read: Boolean = false,
    @SerialName("bookmark") val bookmark: Boolean = false,
    @SerialName("last_page_read") val lastPageRead: Long = 0L,
    @SerialName("last_modified_at") val lastModifiedAt: String? = null,
)
