package ir.garbenex.news

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.core.common.preference.Preference
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Search across a news section, debounced, with a recent-searches list
 * written through the shared [NewsPreferences] store.
 */
class NewsSearchModel(
    initialQuery: String,
    initialScope: SearchScope,
) : StateScreenModel<NewsSearchState>(
    NewsSearchState(
        initialQuery,
        initialScope,
        loadRecents(),
        SearchPhase.RESTING,
        emptyList(),
        0,
        1,
        false,
        false,
    ),
) {
    private val api = NewsApiClient()
    private var job: Job? = null

    private val prefs = loadPreferences()

    /** Debounce delay between the first keystroke and the network call. */
    private val debounceMs = 350L

    /** Searches right away when the screen opens with a query. */
    init {
        // This must stay below api, job and debounceMs, because initializers run in declaration
        // order.
        if (initialQuery.isNotBlank()) search(immediate = true)
    }

    /**
     * Add the user's last submitted query to the recents list.
     *
     * Blank and pure-whitespace queries are ignored. The new entry is
     * appended to the end of the list; any earlier occurrence of the
     * same query (compared after [NewsLogic.foldFa]) is removed. Only
     * the eight most recent entries are kept.
     */
    fun rememberQuery() {
        // Newlines become spaces because the store separates entries with '\n'.
        val raw = mutableState.value.query.replace('\n', ' ').trim()
        val recents = mutableState.value.recents
        val updated = if (raw.isEmpty()) recents else {
            val folded = foldFa(raw)
            (recents.filter { foldFa(it) != folded } + listOf(raw)).takeLast(8)
        }
        persist(updated)
    }

    /**
     * Run a search against the current scope. Always resets pagination state
     * to page 1; `immediate = true` skips the debounce.
     */
    fun search(immediate: Boolean = false) {
        // Cancelling first means a newer call always wins: a pending debounce or in-flight request
        // cannot overwrite state after a later keystroke.
        job?.cancel()
        // Query and scope are read now, so the job uses the values from the time of the call, not
        // from after the delay.
        val readyQuery = mutableState.value
        val query = readyQuery.query.trim()
        if (query.isEmpty()) {
            mutableState.update { it.copy(phase = SearchPhase.RESTING, results = emptyList(), total = 0, hasMore = false) }
            return
        }
        job = screenModelScope.launch {
            // The delay is cancellable, so calls less than 350 ms apart cancel each other and only
            // the last one reaches the network.
            if (!immediate && debounceMs > 0) delay(debounceMs)
            mutableState.update { it.copy(phase = SearchPhase.LOADING) }
            try {
                val paged = api.list(readyQuery.scope.kind, query)
                // An empty first page gives NONE, which is kept apart from RESULTS.
                mutableState.update {
                    it.copy(
                        results = paged.results,
                        total = paged.count,
                        page = 1,
                        hasMore = paged.next != null,
                        loadingMore = false,
                        phase = if (paged.results.isEmpty()) SearchPhase.NONE else SearchPhase.RESULTS,
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded search is not shown as OFFLINE.
                throw e
            } catch (_: Exception) {
                mutableState.update { it.copy(phase = SearchPhase.OFFLINE, results = emptyList(), total = 0, hasMore = false) }
            }
        }
    }

    /** New text in the search box: searched after the debounce; blank text rests. */
    fun onQueryChange(query: String) {
        mutableState.update { it.copy(query = query) }
        search()
    }

    /** The keyboard's search action: remembered and searched at once. */
    fun submit() {
        rememberQuery()
        search(immediate = true)
    }

    fun clear() = onQueryChange("")

    fun onScopeChange(scope: SearchScope) {
        mutableState.update { it.copy(scope = scope) }
        search(immediate = true)
    }

    /** Appends the next page of results; one page at a time, and only while the backend has more. */
    fun load() {
        val current = mutableState.value
        if (!current.hasMore || current.loadingMore || current.phase != SearchPhase.RESULTS || job?.isActive == true) return
        mutableState.update { it.copy(loadingMore = true) }
        job = screenModelScope.launch {
            try {
                val paged = api.list(current.scope.kind, current.query.trim(), current.page + 1)
                mutableState.update {
                    it.copy(results = it.results + paged.results, page = current.page + 1, hasMore = paged.next != null, loadingMore = false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                mutableState.update { it.copy(loadingMore = false) }
            }
        }
    }

    /**
     * Companion functions are needed because loadRecents runs in the superclass constructor
     * argument, before the instance exists.
     */
    private companion object {
        private fun loadPreferences(): NewsPreferences = Injekt.get<NewsPreferences>()

        /** Recents are stored as one newline-separated string. */
        private fun loadRecents(): List<String> {
            return loadPreferences().store
                .getString(Preference.appStateKey("news_recent_searches"), "")
                .get()
                .split('\n')
                .map(String::trim)
                .filter(String::isNotEmpty)
        }
    }

    fun persist(list: List<String>) {
        prefs.store
            .getString(Preference.appStateKey("news_recent_searches"), "")
            .set(list.joinToString("\n") { it.replace('\n', ' ') })
        mutableState.update { it.copy(recents = list) }
    }
}
