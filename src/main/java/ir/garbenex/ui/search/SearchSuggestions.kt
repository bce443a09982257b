package ir.garbenex.ui.search

/** Data class for the typeahead suggestions. */
data class SearchSuggestions(
    val titles: List<String> = emptyList(),
    val authors: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val isLoading: Boolean = false,
)
