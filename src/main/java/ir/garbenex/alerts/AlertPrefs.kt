/*
 * Alert toggles and chapter mode with no defaults, so every field must be supplied.
 */
package ir.garbenex.alerts

import kotlinx.serialization.Serializable

@Serializable
data class AlertPrefs(
    val newChapter: Boolean,
    val news: Boolean,
    val vote: Boolean,
    val account: Boolean,
    val team: Boolean,
    val chapterMode: String,
)
