package ir.garbenex.news

/**
 * Updated only by copy; the initial value has page 1 with no results, so page alone doesn't prove
 * a fetch.
 */
data class NewsSearchState(
    /** Current text in the search box. */
    val query: String,
    /** Section the search runs inside. */
    val scope: SearchScope,
    /** Persisted recent queries, most recent last. */
    val recents: List<String>,
    val phase: SearchPhase,
    val results: List<News>,
    /** Server-reported total result count for the current query. */
    val total: Int,
    /** Highest page index already in `results`. */
    val page: Int,
    /** True when the backend reported a `next` page beyond [page]. */
    val hasMore: Boolean,
    /** True while a subsequent page is being fetched. */
    val loadingMore: Boolean,
)
