package ir.garbenex.news

import ir.garbenex.source.backend.ArticleDto

/** The article screen's state: loading, the loaded article, gone (404), or a failed load. */
sealed interface ArticleUiState {
    data object Loading : ArticleUiState
    data class Content(val article: ArticleDto) : ArticleUiState
    data object NotFound : ArticleUiState
    data class Error(val message: String) : ArticleUiState
}

/**
 * Articles already in hand (from a feed or a rail), by slug, so that an article screen shows them
 * at once while it fetches the fresh copy. Guarded by its own monitor.
 */
object ArticleMemory {
    val map = HashMap<String, ArticleDto>()

    fun put(article: ArticleDto) {
        synchronized(this) { map[article.slug] = article }
    }
}
