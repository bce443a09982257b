/*
 * Applies one partial chapter change by wrapping it in a one-item list for the repository's batch
 * update.
 */
package tachiyomi.domain.chapter.interactor

import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.chapter.repository.ChapterRepository

class UpdateChapter(
    private val chapterRepository: ChapterRepository,
) {

    suspend fun await(chapterUpdate: ChapterUpdate) {
        try {
            chapterRepository.updateAll(listOf(chapterUpdate))
        } catch (e: Exception) {
            // Errors are logged and swallowed, so await returns normally whether or not the change
            // was stored.
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
        }
    }
}
