/*
 * Defines the serializable feedback request body; the nullable contact, manga, chapter and
 * page_index fields default to null, so callers can omit them.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

/** Request body for sending feedback. */
@Serializable
data class FeedbackBody(
    val kind: String,
    val category: String,
    val body: String,
    val contact: String? = null,
    val manga: Long? = null,
    val chapter: Long? = null,
    val page_index: Int? = null,
    val app_version: String,
    val device_id: String,
) {
    /**
     * Builds app-level feedback: kind is always "app" and app_version is a fixed literal, while
     * manga, chapter and page_index stay null.
     */
    constructor(
        category: String,
        body: String,
        contact: String?,
        device_id: String,
    ) : this(
        kind = "app",
        category = category,
        body = body,
        contact = contact,
        app_version = "1.17.0",
        device_id = device_id,
    )
}
