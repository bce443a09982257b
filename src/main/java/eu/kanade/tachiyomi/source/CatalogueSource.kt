package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage

/** A source whose catalogue can be browsed and searched. */
interface CatalogueSource : Source {

    /** Whether [getLatestUpdates] is served. */
    val supportsLatest: Boolean

    suspend fun getPopularManga(page: Int): MangasPage

    suspend fun getSearchManga(page: Int, query: String, filters: FilterList): MangasPage

    suspend fun getLatestUpdates(page: Int): MangasPage

    fun getFilterList(): FilterList
}
