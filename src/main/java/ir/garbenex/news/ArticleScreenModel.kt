package ir.garbenex.news

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

// ---- Per-article screen model ----

class ArticleScreenModel(val slug: String) :
    StateScreenModel<ArticleUiState>(
        // Seed synchronously from the memory cache; Loading when nothing is cached.
        synchronized(ArticleMemory) { ArticleMemory.map[slug] }
            ?.let { ArticleUiState.Content(it) } ?: ArticleUiState.Loading,
    ) {

    val api = NewsApiClient()

    init {
        retry()
    }

    fun retry() {
        // The fetch always runs, even when cached content seeded the state. Success replaces that
        // content, and failure keeps it, showing Error only when no content is displayed.
        screenModelScope.launch {
            mutableState.value = try {
                api.bySlug(slug)?.let { ArticleUiState.Content(it) } ?: ArticleUiState.NotFound
            } catch (e: Exception) {
                // An exception without a message still yields a non-null error text.
                (mutableState.value as? ArticleUiState.Content)
                    ?: ArticleUiState.Error(e.message ?: "Unknown error")
            }
        }
    }
}
