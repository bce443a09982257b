package ir.garbenex.ui.search

/** Active search filters. */
data class SearchFilters(
    /** Selected genre filter (empty = all). */
    val genre: String = "",

    /** Sort order. */
    val sort: String = "",

    /** Translation group filter (empty = all). */
    val translation: String = "",
)
