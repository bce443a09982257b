package ir.garbenex.news

import ir.garbenex.source.backend.ArticleDto

/** A feed article is the backend's article as it comes. */
typealias NewsArticle = ArticleDto

/** A news search result is the backend's article as it comes. */
typealias News = ArticleDto

/** What the feed shows, worked out from [NewsUiState]. */
enum class FeedPhase { LOADING, ERROR, EMPTY, OFFLINE, CONTENT }

/** An empty feed: nothing at all, or nothing in the selected format. */
enum class EmptyKind { ALL, FORMAT }

/** The unit of an article's age in its meta line. */
enum class AgoUnit { NOW, HOURS, YESTERDAY, DAYS, WEEKS }

/** Where a meta line is shown; each place picks its own parts. */
enum class MetaVariant { NEWS_FEATURED, NEWS_ROW, GUIDE_FEATURED, GUIDE_ROW, SEARCH_NEWS, SEARCH_GUIDE, DETAIL }

/** One part of an article's meta line. */
sealed interface MetaPart {
    data class Source(val name: String) : MetaPart
    data object Team : MetaPart
    data class Ago(val unit: AgoUnit, val n: Int) : MetaPart
    data class Date(val text: String) : MetaPart
    data class ShortDate(val text: String) : MetaPart
    data class Minutes(val n: Int) : MetaPart
}
