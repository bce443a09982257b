/*
 * Drives a news feed screen by loading the first page of articles for the selected chip (a format
 * key), appending later pages and falling back to a JSON cache in the preference store when the
 * network fails. All screen state lives in one NewsUiState flow. The single job field holds the
 * request in flight, so load cancels whatever runs and loadMore refuses to start while it is
 * active. The chosen chip is saved to preferences and read back at construction, and init triggers
 * the first load.
 */
package ir.garbenex.news

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.source.backend.ArticleDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class NewsScreenModel(
    private val api: NewsApiClient = NewsApiClient(),
    private val json: Json = Injekt.get(),
    val prefs: NewsPreferences = Injekt.get(),
) : StateScreenModel<NewsUiState>(
    NewsUiState(
        chipKey = prefs.store.getString("__APP_STATE_" + "news_selected_chip", "").get()
            .takeIf { isChipKey(it) && it.isNotEmpty() },
    ),
) {
    // The one request in flight, shared by load and loadMore; its isActive state gates paging.
    private var job: Job? = null

    init {
        load(false)
    }

    fun load(refresh: Boolean) {
        // Cancelling first keeps an older response, including a pending loadMore, from overwriting
        // the state this call sets up.
        job?.cancel()
        // Captured before launching so the request and the cache filter both use the chip as it
        // was at call time.
        val target = state.value.chipKey
        // A refresh keeps loaded as it was so existing items stay visible, while a first load
        // clears it.
        mutableState.update {
            it.copy(
                loaded = if (refresh) it.loaded else false,
                failed = false,
                refreshing = refresh,
            )
        }

        job = screenModelScope.launch {
            try {
                val page = api.list(kind = "news", format = target)
                // Only the unfiltered feed is cached. runCatching keeps a store or encoding error
                // from dropping a good response into the fallback branch below.
                if (target == null) runCatching { prefs.store.getString("__APP_STATE_" + "news_cache_news", "").set(json.encodeToString(ListSerializer(ArticleDto.serializer()), page.results)) }
                // A fresh first page resets paging: page becomes 1, and hasMore follows whether
                // the response has a next link.
                mutableState.update { current ->
                    current.copy(
                        items = page.results,
                        loaded = true,
                        failed = false,
                        fromCache = false,
                        refreshing = false,
                        page = 1,
                        hasMore = page.next != null,
                        loadingMore = false,
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job ends silently instead of being shown as a failure.
                throw e
            } catch (e: Exception) {
                // Network failed: fall back to the cached news list.
                val cached = runCatching {
                    // A missing or undecodable cache yields an empty list via getOrDefault.
                    json.decodeFromString(
                        ListSerializer(ArticleDto.serializer()),
                        prefs.store
                            .getString("__APP_STATE_" + "news_cache_news", "").get(),
                    )
                }.getOrDefault(emptyList()).filter {
                    it.kind == "news" && (
                        target == null || run {
                            val format = getNewsFormat(it)
                            // Articles whose format is UNKNOWN are matched against the NEWS key,
                            // so they appear under the NEWS chip.
                            val key = (if (format == NewsFormat.UNKNOWN) NewsFormat.NEWS else format).key
                            key == target
                        }
                        )
                }

                mutableState.update { current ->
                    when {
                        // A failed refresh over live network items keeps those items and only
                        // raises the failed flag.
                        refresh && current.items.isNotEmpty() && !current.fromCache ->
                            current.copy(failed = true, refreshing = false)

                        // Cached items turn hasMore off, so loadMore never pages a cached list.
                        cached.isNotEmpty() ->
                            current.copy(
                                items = cached,
                                loaded = true,
                                failed = true,
                                fromCache = true,
                                refreshing = false,
                                hasMore = false,
                                loadingMore = false,
                            )

                        else -> current.copy(
                            items = emptyList(),
                            loaded = true,
                            failed = true,
                            fromCache = false,
                            refreshing = false,
                            hasMore = false,
                            loadingMore = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Appends the next page of the current chip's feed. Does nothing while a load runs, when no page
     * is left or when the list came from the cache; a failed page just clears the flag.
     */
    fun loadMore() {
        val current = state.value
        // Any of these conditions makes the call a no-op, which keeps one request at a time.
        if (job?.isActive == true || !current.hasMore || current.loadingMore || current.fromCache) return
        mutableState.update { it.copy(loadingMore = true) }
        job = screenModelScope.launch {
            try {
                // Uses the snapshot's page, so after page 1 this requests page 2 and then stores
                // 2.
                val page = api.list(kind = "news", page = current.page + 1, format = current.chipKey)
                mutableState.update {
                    it.copy(items = it.items + page.results, page = current.page + 1, hasMore = page.next != null, loadingMore = false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // hasMore is left unchanged, so a later call retries the same page.
                mutableState.update { it.copy(loadingMore = false) }
            }
        }
    }

    fun setChip(chipKey: String?) {
        // Replaces the whole state with defaults for the new chip. It does not start a load
        // itself.
        mutableState.value = NewsUiState(chipKey = chipKey)
        runCatching {
            // A null chip is saved as an empty string, which the constructor's takeIf turns back
            // into null.
            prefs.store.getString("__APP_STATE_" + "news_selected_chip", "").set(chipKey ?: "")
        }
    }
}
