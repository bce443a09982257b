package ir.garbenex.ui.search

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
        val results: List<Any>,
        val resultCount: Int,
        val isLoading: Boolean,
        val hasNextPage: Boolean,
        val currentPage: Int,
    ) : GarbenexSearchUiState()

    /** No results for the query. */
    data class Empty(val query: String) : GarbenexSearchUiState()
}
