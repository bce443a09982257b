package ir.garbenex.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to these defaults; two fields use snake_case key names.
 */
@Serializable
data class AlertPrefsDto(
    @SerialName("new_chapter") val newChapter: Boolean = true,
    val news: Boolean = false,
    val vote: Boolean = true,
    val account: Boolean = true,
    val team: Boolean = true,
    @SerialName("chapter_mode") val chapterMode: String = "digest",
)

/** The server's toggles in the form the app keeps and shows. */
fun AlertPrefsDto.toPrefs(): AlertPrefs = AlertPrefs(newChapter, news, vote, account, team, chapterMode)
