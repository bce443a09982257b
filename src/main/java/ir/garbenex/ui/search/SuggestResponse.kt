package ir.garbenex.ui.search

import kotlinx.serialization.Serializable

/** Serialized typeahead suggestions response. */
@Serializable
data class SuggestResponse(
    val titles: List<SuggestTitle> = emptyList(),
    val authors: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
)
