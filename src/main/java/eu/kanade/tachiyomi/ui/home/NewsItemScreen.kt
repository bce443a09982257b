package eu.kanade.tachiyomi.ui.home

import cafe.adriel.voyager.core.screen.Screen
import ir.garbenex.news.ArticleMemory
import ir.garbenex.news.NewsRouting
import ir.garbenex.source.backend.ArticleDto

/** The screen a feed article opens: kept in memory so it shows at once, then routed by its format. */
fun NewsItemScreen(article: ArticleDto): Screen {
    ArticleMemory.put(article)
    return NewsRouting.newsScreenFor(article)
}
