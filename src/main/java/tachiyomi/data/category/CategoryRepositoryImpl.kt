/*
 * Category reads and writes for the domain layer, each run on Dispatchers.IO through the
 * categories and mangas_categories queries.
 */
package tachiyomi.data.category

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.data.Database
import tachiyomi.data.GetCategoriesByMangaIds
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

class CategoryRepositoryImpl(
    private val database: Database,
) : CategoryRepository {

    override suspend fun getAll(): List<Category> = withContext(Dispatchers.IO) {
        database.categoriesQueries.getCategories(::Category).executeAsList()
    }

    override suspend fun getCategoriesByMangaIds(mangaIds: List<Long>): Map<Long, List<Category>> =
        withContext(Dispatchers.IO) {
            // An empty id list returns an empty map without running the query.
            if (mangaIds.isEmpty()) return@withContext emptyMap()
            // Each row pairs a manga id with one category, so groupBy maps each manga id to its
            // categories; ids with no categories are absent from the map rather than mapped to an
            // empty list.
            database.categoriesQueries
                .getCategoriesByMangaIds(mangaIds, ::GetCategoriesByMangaIds)
                .executeAsList()
                .groupBy({ it.mangaId }, { Category(id = it.id, name = it.name, order = it.order, flags = it.flags) })
        }

    override suspend fun insert(name: String, order: Long, flags: Long) = withContext(Dispatchers.IO) {
        database.categoriesQueries.insert(name = name, order = order, flags = flags)
    }

    override suspend fun setMangaCategories(mangaId: Long, categoryIds: List<Long>) = withContext(Dispatchers.IO) {
        // Delete and re-insert share one transaction, so the manga is never seen half-assigned; an
        // empty categoryIds list simply clears its categories.
        database.transaction {
            database.mangas_categoriesQueries.deleteMangaCategoryByMangaId(mangaId)
            categoryIds.forEach { database.mangas_categoriesQueries.insert(mangaId, it) }
        }
    }
}
