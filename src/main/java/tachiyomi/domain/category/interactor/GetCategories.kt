/*
 * Passes category reads straight through to the repository, without catching errors.
 */
package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

class GetCategories(
    private val categoryRepository: CategoryRepository,
) {

    suspend fun await(): List<Category> = categoryRepository.getAll()

    /**
     * A manga in no category has no key in this map, so look it up with a default.
     */
    suspend fun awaitAllByMangaIds(mangaIds: List<Long>): Map<Long, List<Category>> =
        categoryRepository.getCategoriesByMangaIds(mangaIds)
}
