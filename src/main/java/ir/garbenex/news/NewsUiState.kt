/*
 * Snapshot of one news tab's articles, load and failure flags, cache origin and paging, starting
 * at page one.
 */
package ir.garbenex.news

data class NewsUiState(
    val chipKey: String?,
    val items: List<NewsArticle> = emptyList(),
    val loaded: Boolean = false,
    val failed: Boolean = false,
    val fromCache: Boolean = false,
    val refreshing: Boolean = false,
    val page: Int = 1,
    val hasMore: Boolean = false,
    val loadingMore: Boolean = false,
)
