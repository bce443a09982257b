package ir.garbenex.ui.search

import eu.kanade.tachiyomi.source.model.SManga

/** Data class for the typeahead suggestions. */
data class SearchSuggestions(
    val titles: List<SManga> = emptyList(),
    val authors: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val isLoading: Boolean = false,
)
