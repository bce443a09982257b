package ir.garbenex.news

import eu.kanade.tachiyomi.R

/** The section a news search runs in: its deep-link [key] and the backend `kind` it asks for. */
enum class SearchScope(val key: String, val kind: String) {
    NEWS("news", "news"),
    ARTICLES("articles", "guide"),

    /** Every kind: the backend filters by no kind. */
    ALL("all", "all"),
}

/** The scopes in the order of the search screen's segmented control. */
val SCOPES: List<SearchScope> = listOf(SearchScope.NEWS, SearchScope.ARTICLES, SearchScope.ALL)

/** The search screen's pills: a News tab request and its label. */
val SUGGESTIONS: List<Pair<NewsTabRequest, Int>> = FEED_CHIPS.drop(1).map { NewsTabRequest(it.key) to it.label }

/** Where a news search stands. */
enum class SearchPhase { RESTING, LOADING, RESULTS, NONE, OFFLINE }
