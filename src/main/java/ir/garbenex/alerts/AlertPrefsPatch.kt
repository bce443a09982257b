/*
 * Every alert field is nullable and defaults to null, so any subset may be set.
 */
package ir.garbenex.alerts

data class AlertPrefsPatch(
    val newChapter: Boolean? = null,
    val news: Boolean? = null,
    val vote: Boolean? = null,
    val account: Boolean? = null,
    val team: Boolean? = null,
    val chapterMode: String? = null,
)
