package ir.garbenex.ui.search

import eu.kanade.tachiyomi.source.model.SManga

/** UI state for the manga search screen. */
sealed class GarbenexSearchUiState {

    /** Initial state — no search performed yet. */
    data object Resting : GarbenexSearchUiState()

    /** User is typing — showing autocomplete/typeahead suggestions. */
    data class Live(
        val query: String,
        val suggestions: SearchSuggestions,
    ) : GarbenexSearchUiState()

    /** Showing search results with filters applied. */
    data class Results(
        val query: String,
        val filters: SearchFilters,
        val results: List<SManga>,
        val total: Int,
        val isLoading: Boolean,
        val hasMore: Boolean,
        val page: Int,
    ) : GarbenexSearchUiState()

    /** No results for the query. */
    data class Empty(val query: String) : GarbenexSearchUiState()
}
