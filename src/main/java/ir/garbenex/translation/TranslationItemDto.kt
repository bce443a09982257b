/*
 * Carries one translation item's fields as decoded from JSON by kotlinx.serialization, with
 * snake_case keys mapped to properties through @SerialName.
 */
package ir.garbenex.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title lack defaults, so decoding fails without them; a missing status becomes
 * "queued", source "team", published and today 0, and every nullable field null.
 */
@Serializable
data class TranslationItemDto(
    val id: Long,
    val manga: Long? = null,
    @SerialName("manga_slug") val mangaSlug: String? = null,
    val title: String,
    @SerialName("cover_url") val coverUrl: String? = null,
    val status: String = "queued",
    val source: String = "team",
    @SerialName("round_id") val roundId: Long? = null,
    @SerialName("round_number") val roundNumber: Int? = null,
    @SerialName("total_chapters") val totalChapters: Int? = null,
    val published: Int = 0,
    val today: Int = 0,
    @SerialName("last_chapter_at") val lastChapterAt: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("completed_at") val completedAt: String? = null,
    @SerialName("completed_on_fa") val completedOnFa: String? = null,
    @SerialName("starts_after_title") val startsAfterTitle: String? = null,
)
