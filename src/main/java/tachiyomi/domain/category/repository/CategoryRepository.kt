package tachiyomi.domain.category.repository

import tachiyomi.domain.category.model.Category

interface CategoryRepository {

    suspend fun getAll(): List<Category>

    /** Each manga's categories, keyed by manga id; a manga in none is left out. */
    suspend fun getCategoriesByMangaIds(mangaIds: List<Long>): Map<Long, List<Category>>

    suspend fun insert(name: String, order: Long, flags: Long)

    suspend fun setMangaCategories(mangaId: Long, categoryIds: List<Long>)
}
