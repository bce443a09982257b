/*
 * Creates a category placed after all existing ones and reports success or the caught failure as a
 * Result instead of throwing.
 */
package tachiyomi.domain.category.interactor

import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.category.repository.CategoryRepository

/** Adds a category after the last one. */
class CreateCategoryWithName(
    private val categoryRepository: CategoryRepository,
) {

    suspend fun await(name: String): Result {
        return try {
            // The new order is one above the highest, e.g. orders 0, 1, 4 give 5; with no
            // categories it is 0.
            val nextOrder = categoryRepository.getAll().maxOfOrNull { it.order }?.plus(1) ?: 0
            categoryRepository.insert(name, nextOrder, 0L)
            Result.Success
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
            // Any exception from reading or inserting is logged and handed back, so the caller
            // decides what to show.
            Result.InternalError(e)
        }
    }

    sealed interface Result {
        data object Success : Result
        data class InternalError(val error: Throwable) : Result
    }
}
