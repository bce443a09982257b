/*
 * Holds one chapter entry decoded from backend JSON with kotlinx.serialization; snake_case keys
 * map to properties through SerialName, and optional fields take their defaults when missing.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackendChapter(
    val id: Long,
    val manga: Long,
    val name: String,
    @SerialName("chapter_number") val chapterNumber: Float = -1f,
    val scanlator: String? = null,
    @SerialName("date_upload") val dateUpload: String? = null,
    // Lock metadata. Responses without these fields fall back to the defaults.
    @SerialName("is_locked") val isLocked: Boolean = false,
    @SerialName("is_free_preview") val isFreePreview: Boolean = false,
    @SerialName("unlocks_at") val unlocksAt: String? = null,
    @SerialName("lock_reason") val lockReason: String? = null,
)
