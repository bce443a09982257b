/*
 * Drives a search screen: it keeps the typed query, the recent searches in shared preferences,
 * chip lists for trending titles and featured categories, and a UI state that moves between
 * Resting, Live suggestions, Results and Empty. Typing goes through onQueryChange, which starts a
 * suggestion fetch. Committing a search goes through submitSearch, which records the query, shows
 * a loading Results frame and fetches one page from the backend. loadMoreResults calls
 * submitSearch again with the next page, and that page is appended. Before new work starts, the
 * earlier job in resultsJob or suggestJob is cancelled. openManga stores a picked title locally
 * before navigating to it.
 */
package ir.garbenex.ui.search

import android.content.Context

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.ui.manga.MangaScreen

import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.Paginated
import ir.garbenex.translation.MangaTranslationCache

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import mihon.domain.manga.model.toDomainManga
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.manga.interactor.NetworkToLocalManga

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * A non-blank initialQuery or a non-null startGenre makes init submit a first search right away.
 */
class GarbenexSearchScreenModel(
    context: Context,
    initialQuery: String,
    startGenre: String?,
) : StateScreenModel<GarbenexSearchUiState>(GarbenexSearchUiState.Resting) {
    private val client: OkHttpClient by lazy { Injekt.get<NetworkHelper>().client }
    private val json: Json = Injekt.get()
    private val networkToLocalManga: NetworkToLocalManga = Injekt.get()

    /**
     * Holds the recent searches under two keys: an ordered JSON list and an older string set,
     * which is read only to migrate it.
     */
    private val prefs = context.getSharedPreferences("garbenex_search", Context.MODE_PRIVATE)

    /** Current query text. */
    private val _query = MutableStateFlow(initialQuery)
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * Starts as the fixed fallback labels and is replaced only by a non-empty backend answer.
     */
    private val _trending = MutableStateFlow(fallbackGenreLabels(context))
    val trending: StateFlow<List<String>> = _trending.asStateFlow()

    private val _featuredCategories = MutableStateFlow(fallbackGenreLabels(context))
    val featuredCategories: StateFlow<List<String>> = _featuredCategories.asStateFlow()

    /** Last list written to the recent searches. */
    var recentCache: List<String>? = null
    /**
     * The fetch started by the latest submitSearch, so the next commit can cancel it.
     */
    private var resultsJob: Job? = null
    /**
     * The running suggestion fetch, which onQueryChange and submitSearch cancel.
     */
    private var suggestJob: Job? = null

    init {
        // Load the recent searches.
        screenModelScope.launch {
            // The returned list is not used here, but the call also moves a legacy string set into
            // the ordered key if only the legacy key exists.
            readRecentSearches()
        }

        // Trending titles and featured categories from the backend.
        screenModelScope.launch {
            try {
                // Asks for manga ordered by descending popularity and keeps at most six titles,
                // using the Persian title when it is not blank.
                val url = "$BACKEND_HOST/api/v1/manga/".toHttpUrl().newBuilder()
                    .addQueryParameter("ordering", "-popularity").build()
                val res = client.newCall(GET(url.toString())).awaitSuccess()
                val body = res.body.string()
                val page = json.decodeFromString(
                    Paginated.serializer(BackendMangaList.serializer()),
                    body,
                )
                val titles = page.results.map { m ->
                    m.titlePersian?.takeIf { it.isNotBlank() } ?: m.title
                }.take(6)
                // An empty page leaves the fallback labels in place.
                if (titles.isNotEmpty()) _trending.update { titles }
            } catch (_: Throwable) {
                // Keep the static fallback.
            }
        }
        screenModelScope.launch {
            try {
                val url = "$BACKEND_HOST/api/v1/categories/".toHttpUrl().newBuilder()
                    .addQueryParameter("is_featured", "true").build()
                val res = client.newCall(GET(url.toString())).awaitSuccess()
                val body = res.body.string()
                // The featured categories come back as a plain JSON array rather than a paginated
                // page, and each label falls back to name when namePersian is blank.
                val cats = json.decodeFromString(ListSerializer(CategoryDto.serializer()), body)
                val labels = cats.map { it.namePersian.ifBlank { it.name } }
                if (labels.isNotEmpty()) _featuredCategories.update { labels }
            } catch (_: Throwable) {
                // Keep the static fallback.
            }
        }

        // Fire the initial query if we were navigated with one.
        when {
            // A genre takes priority. For example, initialQuery "" with startGenre "drama" submits
            // query "drama" with genre filter "drama", and that query is also stored as a recent
            // search.
            startGenre != null -> submitSearch(
                initialQuery.ifBlank { startGenre },
                SearchFilters(genre = startGenre),
            )
            initialQuery.isNotBlank() -> submitSearch(initialQuery)
        }
    }

    /**
     * Uses the ordered key first; if its JSON fails to decode, the result is an empty list, not
     * the legacy set. The legacy set is read only when the ordered key is missing. Blank entries
     * are dropped, the list is capped at MAX_RECENT and written back, and the write deletes the
     * legacy key. Order after migration is whatever order the set iterates in.
     */
    fun readRecentSearches(): List<String> =
        prefs.getString(PREF_ORDERED, null)?.let { raw ->
            runCatching { json.decodeFromString(ListSerializer(String.serializer()), raw) }
                .getOrDefault(emptyList<String>())
                .take(MAX_RECENT)
        } ?: runCatching { prefs.getStringSet(PREF_LEGACY, null) }
            .getOrNull()
            ?.filterNot { it.isBlank() }
            ?.take(MAX_RECENT)
            ?.also { writeRecentSearches(it) }
            ?: emptyList()

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences change at once, so a
     * readRecentSearches call right after sees the new list.
     */
    fun writeRecentSearches(list: List<String>) {
        recentCache = list
        prefs.edit()
            .putString(PREF_ORDERED, json.encodeToString(ListSerializer(String.serializer()), list))
            .remove(PREF_LEGACY) // drop the legacy StringSet key
            .apply()
    }

    /**
     * The user committed a search. Records the query in the recent
     * searches (most recent first, de-duplicated, capped at [MAX_RECENT]),
     * commits the query, shows a loading frame, then fetches the results.
     */
    fun submitSearch(
        query: String,
        filters: SearchFilters = SearchFilters(),
        page: Int = 1,
    ) {
        // Sort alone is not a search. If the query, the genre and the translation are all blank,
        // the screen returns to Resting without a fetch.
        if (
            query.isBlank() &&
            filters.genre.isBlank() &&
            filters.translation.isBlank()
        ) {
            mutableState.update { GarbenexSearchUiState.Resting }
            return
        }

        // A further page keeps the shown results and only spins.
        if (page > 1) mutableState.update { (it as? GarbenexSearchUiState.Results)?.copy(isLoading = true) ?: it }
        // Only first pages are recorded. For example, recent [a, b, c] plus a commit of "b" gives
        // [b, a, c], capped at MAX_RECENT.
        if (page == 1 && query.isNotBlank()) {
            val current = readRecentSearches()
            writeRecentSearches((listOf(query) + current.filterNot { it == query }).take(MAX_RECENT))
        }
        if (page == 1) _query.update { query }
        // A first page replaces any state with an empty loading frame, so old results disappear at
        // once.
        if (page == 1) mutableState.update {
            GarbenexSearchUiState.Results(
                query = query,
                filters = filters,
                results = emptyList(),
                total = 0,
                isLoading = true,
                hasMore = false,
                page = 1,
            )
        }

        // A newer commit supersedes the in-flight fetch / append; cancel it
        // so a stale response can't clobber fresher state.
        suggestJob?.cancel()
        resultsJob?.cancel()
        resultsJob = screenModelScope.launch {
            runCatching {
                // page is always sent; the other parameters are added only when they are
                // non-blank.
                val requestUrl = "$BACKEND_HOST/api/v1/manga/".toHttpUrl().newBuilder().apply {
                    addQueryParameter("page", page.toString())
                    if (query.isNotBlank()) addQueryParameter("search", query)
                    if (filters.genre.isNotBlank()) addQueryParameter("genre", filters.genre)
                    if (filters.translation.isNotBlank()) addQueryParameter("translation", filters.translation)
                    if (filters.sort.isNotBlank()) addQueryParameter("ordering", filters.sort)
                }.build()
                val res = client.newCall(GET(requestUrl.toString())).awaitSuccess()
                val body = res.body.string()
                val parsed = json.decodeFromString(
                    Paginated.serializer(BackendMangaList.serializer()),
                    body,
                )
                val sources = parsed.results.map { b ->
                    SManga.create().apply {
                        // This url is the key for deduplicating appended pages and for the
                        // translation cache.
                        url = "/manga/${b.id}/"
                        title = b.titlePersian?.takeIf { it.isNotBlank() } ?: b.title
                        author = b.author
                        status = b.status
                        thumbnail_url = b.thumbnailSmallUrl?.takeIf { it.isNotBlank() }
                            ?: b.thumbnailUrl
                        // Stores each title's translation state and recent-update flag under its
                        // url for other screens to read.
                        MangaTranslationCache.record(url, b.translationState, b.hasNew24h)
                    }
                }
                // Append to the existing results on pageNum > 1; replace on 1.
                val current = state.value as? GarbenexSearchUiState.Results
                // State is read when the response arrives. For example, on page 2 with shown [x,
                // y] and fetched [y, z], the merge gives [x, y, z].
                val merged = if (page == 1) sources
                else (current?.results.orEmpty() + sources).distinctBy { it.url }
                // Empty is used only for a first page. An empty later page keeps the Results
                // frame, with hasMore taken from next.
                if (merged.isEmpty() && page == 1) {
                    mutableState.update {
                        GarbenexSearchUiState.Empty(query = query)
                    }
                } else {
                    mutableState.update {
                        GarbenexSearchUiState.Results(
                            query = query,
                            filters = filters,
                            results = merged,
                            total = parsed.count,
                            isLoading = false,
                            hasMore = parsed.next != null,
                            page = page,
                        )
                    }
                }
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Failure only clears the spinner. A failed first page leaves an empty,
                // non-loading Results frame, and any other state is left as it is.
                val current = state.value as? GarbenexSearchUiState.Results
                if (current != null) {
                    mutableState.update { current.copy(isLoading = false) }
                }
            }
        }
    }

    /** The next page of the shown results, appended to them. */
    fun loadMoreResults() {
        val current = state.value as? GarbenexSearchUiState.Results ?: return
        // Requires more pages and no fetch already running, so repeated scroll triggers do not
        // request the same page twice.
        if (current.hasMore && !current.isLoading) submitSearch(current.query, current.filters, current.page + 1)
    }

    /** The typed text: blank returns to Resting, other text fetches its suggestions. */
    fun onQueryChange(query: String) {
        // Only the text changes; nothing is recorded as a recent search.
        _query.update { query }
        suggestJob?.cancel()
        if (query.isBlank()) {
            mutableState.update { GarbenexSearchUiState.Resting }
            return
        }
        // Shows a loading Live frame before the network answers.
        mutableState.update { GarbenexSearchUiState.Live(query, SearchSuggestions(isLoading = true)) }
        suggestJob = screenModelScope.launch { fetchSuggestions(query) }
    }

    fun clearQuery() = onQueryChange("")

    /**
     * Writing the empty list also removes the legacy key.
     */
    fun clearRecentSearches() = writeRecentSearches(emptyList())

    /** Saves the backend [manga] in the library database and hands its manga screen to [push]. */
    suspend fun openManga(manga: SManga, push: (Screen) -> Unit) {
        // Runs the NetworkToLocalManga conversion on the IO context, then opens the manga screen
        // with the local id it returns.
        val local = withIOContext { networkToLocalManga(manga.toDomainManga(7000L)) }
        push(MangaScreen(local.id, true))
    }

    /**
     * Fetches title, author and genre suggestions for [query] and shows them
     * in a [GarbenexSearchUiState.Live] frame.
     */
    private suspend fun fetchSuggestions(query: String) {
        runCatching {
            val requestUrl = "$BACKEND_HOST/api/v1/manga/suggest/".toHttpUrl().newBuilder()
                .addQueryParameter("q", query)
                .build()
            val res = client.newCall(GET(requestUrl.toString())).awaitSuccess()
            val body = res.body.string()
            val resp = json.decodeFromString(SuggestResponse.serializer(), body)
            // Titles are built like search results, but only with url, title and thumbnail, and
            // they are not recorded in the translation cache.
            val titles = resp.titles.map { b ->
                SManga.create().apply {
                    url = "/manga/${b.id}/"
                    title = b.titlePersian?.takeIf { it.isNotBlank() } ?: b.title
                    thumbnail_url = b.thumbnailSmallUrl?.takeIf { it.isNotBlank() }
                        ?: b.thumbnailUrl
                }
            }
            mutableState.update {
                GarbenexSearchUiState.Live(
                    query = query,
                    suggestions = SearchSuggestions(
                        titles = titles,
                        authors = resp.authors,
                        genres = resp.genres,
                        isLoading = false,
                    ),
                )
            }
        }.onFailure {
            // Cancellation propagates. Any other error shows an empty suggestion frame that is no
            // longer loading.
            if (it is CancellationException) throw it
            // On failure, show an empty suggestion frame that is no longer loading.
            mutableState.update {
                GarbenexSearchUiState.Live(
                    query = query,
                    suggestions = SearchSuggestions(isLoading = false),
                )
            }
        }
    }

    /** The genre chips shown before the backend's own lists arrive. */
    private fun fallbackGenreLabels(context: Context): List<String> =
        listOf("اکشن", "فانتزی", "عاشقانه", "کمدی", "درام", "ماجراجویی")

    private companion object {
        // Caps the recent list both when it is read and when it is written.
        const val MAX_RECENT = 10
        const val PREF_ORDERED = "recent_searches_ordered"
        // Read only to migrate old data; writeRecentSearches removes it.
        const val PREF_LEGACY = "recent_searches"
    }
}
