/*
 * Replaces a manga's category membership through the repository, logging any failure rather than
 * passing it on.
 */
package tachiyomi.domain.category.interactor

import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.category.repository.CategoryRepository

/** Puts the manga in exactly these categories. */
class SetMangaCategories(
    private val categoryRepository: CategoryRepository,
) {

    suspend fun await(mangaId: Long, categoryIds: List<Long>) {
        try {
            categoryRepository.setMangaCategories(mangaId, categoryIds)
        } catch (e: Exception) {
            // A failure is only logged; the caller gets no sign of it and await returns normally.
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
        }
    }
}
