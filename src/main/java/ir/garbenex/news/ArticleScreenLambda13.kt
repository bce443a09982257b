package ir.garbenex.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.garbenex.source.backend.ArticleDto

// Lazy list item content showing the manga call-to-action card; both classId values render the same card.
internal class MangaCtaItem(private val article: ArticleDto, private val classId: Int) {
    /**
     * Both classId branches render the same card, with the default modifier.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        when (classId) {
            0 -> MangaCtaCard(article)
            else -> MangaCtaCard(article)
        }
    }
}
