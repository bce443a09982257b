package tachiyomi.domain.chapter.interactor

import kotlinx.coroutines.flow.Flow
import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.repository.ChapterRepository

class GetChaptersByMangaId(
    private val chapterRepository: ChapterRepository,
) {

    /** The manga's chapters; empty when they can't be read. */
    suspend fun await(mangaId: Long, applyScanlatorFilter: Boolean = false): List<Chapter> {
        return try {
            chapterRepository.getChapterByMangaId(mangaId, applyScanlatorFilter)
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
            emptyList()
        }
    }

    /** The manga's chapters, again on each change. */
    fun subscribe(mangaId: Long): Flow<List<Chapter>> = chapterRepository.getChapterByMangaIdAsFlow(mangaId)
}
