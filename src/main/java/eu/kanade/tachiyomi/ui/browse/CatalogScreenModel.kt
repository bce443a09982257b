/*
 * Builds the catalog home screen state for one backend source: a featured title, up to 12 genres,
 * and popular and latest manga lists. Each load() run fetches four pieces from the source, each in
 * its own runCatching, then converts the raw lists to local Manga through NetworkToLocalManga. Any
 * piece that fails keeps its value from the state captured at the start of the run, so one bad
 * request never clears the other sections. The screen model calls load() once on creation, and it
 * can be called again to refresh.
 */
package eu.kanade.tachiyomi.ui.browse

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import eu.kanade.tachiyomi.source.CatalogueSource
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.source.backend.BackendSource.Companion.toSManga
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import mihon.domain.manga.model.toDomainManga
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class CatalogScreenModel : StateScreenModel<CatalogScreenModel.State>(State(isLoading = true)) {

    private val sourceManager: SourceManager = Injekt.get()
    private val networkToLocalManga: NetworkToLocalManga = Injekt.get()
    private val json: Json = Injekt.get()

    // Backend catalog source
    private val source = sourceManager.getOrStub(7000L) as? CatalogueSource

    init {
        load()
    }

    fun load() {
        // If the resolved source is not a BackendSource, nothing is fetched and isLoading stays
        // true, because the initial State already starts as loading.
        val backendSource = source as? BackendSource ?: return
        mutableState.update { it.copy(isLoading = true) }

        screenModelScope.launchIO {
            // This snapshot is the fallback for every section whose fetch or conversion fails
            // below.
            val old = mutableState.value
            val popularPage = runCatching {
                withIOContext { backendSource.getPopularMangaRaw(1) }
            }.getOrNull()
            val latestPage = runCatching {
                withIOContext { backendSource.getLatestUpdatesRaw(1) }
            }.getOrNull()
            val featuredList = runCatching { backendSource.getFeaturedManga() }.getOrNull()
            val genres = runCatching { fetchGenres(backendSource) }.getOrNull()
            // Only the four raw fetches set this flag. A failed conversion through
            // networkToLocalManga falls back to the old list without marking an error.
            val hasError = popularPage == null || latestPage == null || featuredList == null || genres == null

            val popular = popularPage?.let { list ->
                runCatching {
                    withIOContext {
                        networkToLocalManga(
                            list.map { item -> item.toSManga().toDomainManga(backendSource.id) },
                        )
                    }
                }.getOrElse { old.popular }
            } ?: old.popular

            val latest = latestPage?.let { list ->
                runCatching {
                    withIOContext {
                        networkToLocalManga(
                            list.map { item -> item.toSManga().toDomainManga(backendSource.id) },
                        )
                    }
                }.getOrElse { old.latest }
            } ?: old.latest

            // If the featured fetch failed, the old featured title is kept. If it returned an
            // empty list, or its first item converts to null, the first popular manga is used
            // instead. If the conversion throws, the old featured title is kept, and when that is
            // null it also falls through to the first popular manga.
            val featured = if (featuredList == null) {
                old.featured
            } else {
                featuredList.firstOrNull()?.let { item ->
                    runCatching {
                        withIOContext {
                            networkToLocalManga(
                                listOf(item.toSManga().toDomainManga(backendSource.id)),
                            )
                        }.firstOrNull()
                    }.getOrElse { old.featured }
                } ?: popular.firstOrNull()
            }

            // This is the first genre of the chosen title, or an empty string when there is no
            // title or it has no genres.
            val featuredGenre = featured?.genre?.firstOrNull().orEmpty()
            val featuredCoverUrl = when {
                featuredList == null -> old.featuredCoverUrl
                else -> {
                    // Images come from the first raw featured item, or from the first raw popular
                    // item when the featured list is empty. For each item, featuredThumbUrl is
                    // tried first, then featuredCoverUrl, with blank values skipped, and finally
                    // thumbnailUrl.
                    val item = featuredList.firstOrNull() ?: popularPage?.firstOrNull()
                    item?.featuredThumbUrl.takeUnless { it.isNullOrBlank() }
                        ?: item?.featuredCoverUrl.takeUnless { it.isNullOrBlank() }
                        ?: item?.thumbnailUrl
                }
            }
            // At most the first 12 genres are kept. A failed genre fetch keeps the previous list.
            val genreItems = genres?.take(12) ?: old.genres

            mutableState.update {
                it.copy(
                    isLoading = false,
                    hasError = hasError,
                    featured = featured,
                    featuredGenre = featuredGenre,
                    featuredCoverUrl = featuredCoverUrl,
                    genres = genreItems,
                    popular = popular,
                    latest = latest,
                )
            }
        }
    }

    /**
     * Requests the genres endpoint under the source's base URL and decodes the body as a list of
     * strings. Exceptions from a failed request or from decoding are caught by the runCatching in
     * load.
     */
    private suspend fun fetchGenres(backendSource: BackendSource): List<String> {
        val response = backendSource.client.newCall(GET("${backendSource.baseUrl}/genres/")).awaitSuccess()
        return with(json) { decodeFromJsonResponse(serializer<List<String>>(), response) }
    }

    data class State(
        val isLoading: Boolean = false,
        val hasError: Boolean = false,
        val featured: Manga? = null,
        val featuredGenre: String = "",
        val featuredCoverUrl: String? = null,
        val genres: List<String> = emptyList(),
        val popular: List<Manga> = emptyList(),
        val latest: List<Manga> = emptyList(),
    )
}
