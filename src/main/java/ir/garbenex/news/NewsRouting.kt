package ir.garbenex.news

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.SlideItemDto

/** Where an opened article is shown. */
enum class NewsDestination { ARTICLE, SLIDES, TRAILER }

/** How an article shows its related manga: none, one inline card, or a row of cards (guides). */
enum class RelatedLayout { NONE, INLINE, ROW }

val ArticleDto.relatedLayout: RelatedLayout
    get() = when {
        relatedManga.isEmpty() -> RelatedLayout.NONE
        kind == "guide" -> RelatedLayout.ROW
        else -> RelatedLayout.INLINE
    }

/** Sends an article to the screen its format asks for. */
object NewsRouting {
    fun slidesOf(article: ArticleDto): List<SlideItemDto> =
        article.slideItems.ifEmpty { article.slides.map { SlideItemDto(it) } }

    fun destination(article: ArticleDto): NewsDestination = when {
        getNewsFormat(article) == NewsFormat.TRAILER -> NewsDestination.TRAILER
        slidesOf(article).isNotEmpty() -> NewsDestination.SLIDES
        else -> NewsDestination.ARTICLE
    }

    fun newsScreenFor(article: ArticleDto): Screen = when (destination(article)) {
        NewsDestination.SLIDES -> SlidesScreen(article.slug)
        NewsDestination.TRAILER -> TrailerScreen(article.slug)
        NewsDestination.ARTICLE -> ArticleScreen(article.slug, true)
    }

    /** Replaces the routing article screen on top with the article's own screen. */
    fun open(navigator: Navigator, article: ArticleDto) {
        navigator.replace(newsScreenFor(article))
    }
}
