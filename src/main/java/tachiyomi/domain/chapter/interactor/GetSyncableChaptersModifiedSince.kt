package tachiyomi.domain.chapter.interactor

import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.repository.ChapterRepository

/** Chapters of followed manga changed after [since], in epoch seconds, for the backend sync. */
class GetSyncableChaptersModifiedSince(
    private val chapterRepository: ChapterRepository,
) {
    suspend fun await(since: Long): List<Chapter> = chapterRepository.getSyncableChaptersModifiedSince(since)
}
