/*
 * Turns a navigator into typed click callbacks, each pushing one destination: a vote round, a
 * manga by id, Manga or update item, a genre search, a news article or the supporter screen.
 */
package ir.garbenex.vote

import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.updates.UpdatesItem
import ir.garbenex.news.ArticleMemory
import ir.garbenex.news.NewsRouting
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.ui.search.GarbenexSearchScreen
import tachiyomi.domain.manga.model.Manga

/**
 * Every round opened from here passes false as the second VoteRoundScreen argument.
 */
internal fun openVoteRound(navigator: Navigator): (Long) -> Unit = { roundId ->
    navigator.push(VoteRoundScreen(roundId, false))
}

internal fun openMangaById(navigator: Navigator): (Long) -> Unit = { mangaId ->
    navigator.push(MangaScreen(mangaId, false))
}

internal fun searchGenre(navigator: Navigator): (String) -> Unit = { genre ->
    navigator.push(GarbenexSearchScreen(initialGenre = genre))
}

internal fun openManga(navigator: Navigator): (Manga) -> Unit = { manga ->
    navigator.push(MangaScreen(manga.id, false))
}

/**
 * Same as openManga except that the second MangaScreen argument is true.
 */
internal fun openMangaFromSource(navigator: Navigator): (Manga) -> Unit = { manga ->
    navigator.push(MangaScreen(manga.id, true))
}

/**
 * The article goes into ArticleMemory before the push, and NewsRouting.newsScreenFor picks the
 * destination from it.
 */
internal fun openArticle(navigator: Navigator): (ArticleDto) -> Unit = { article ->
    ArticleMemory.put(article)
    navigator.push(NewsRouting.newsScreenFor(article))
}

internal fun openSupporterScreenWithOption(navigator: Navigator): (Boolean) -> Unit = { option ->
    navigator.push(SupporterScreen(option))
}

/**
 * Uses the mangaId nested in the update record.
 */
internal fun openUpdateManga(navigator: Navigator): (UpdatesItem) -> Unit = { item ->
    navigator.push(MangaScreen(item.update.mangaId, false))
}
