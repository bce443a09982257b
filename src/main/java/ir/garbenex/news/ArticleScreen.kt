/*
 * Renders one news article from ArticleScreenModel's state, switching among a skeleton, the
 * article body, a not-found message and an error message with retry. The collected state also
 * decides whether a loaded article is shown here or passed to NewsRouting, and in that case a
 * skeleton stays up while the hand-off runs. Clicks on the body feed back into the shared
 * navigator: sharing through a chooser, opening links, resolving related manga into MangaScreen
 * and opening the source page in a browser.
 */
package ir.garbenex.news

import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.SyncProblem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.util.system.openInBrowser
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.ui.home.openBackendManga
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A single article page, loaded by its slug. Articles whose destination is not the article body are
 * handed off via [NewsRouting] once loaded.
 */
class ArticleScreen(
    val slug: String,
    /** Opened directly → always show the article body (no routing). */
    val direct: Boolean,
) : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one model for this screen across recompositions, so the slug
        // is read only when the model is first built.
        val screenModel = rememberScreenModel { ArticleScreenModel(slug) }
        // Each new state from the model recomposes this body, which re-runs the routing check and
        // the when below.
        val state by screenModel.state.collectAsState()
        val context = LocalContext.current
        val deepLinkHandler = LocalDeepLinkHandler.current
        val scope = rememberCoroutineScope()

        val content = state as? ArticleUiState.Content
        // This stays null for Loading, NotFound and Error, so the routing check below can fire
        // only after a successful load.
        val articleDestination = content?.let { NewsRouting.destination(it.article) }

        // A loaded article whose destination isn't the article body is handed off to that destination
        // instead of rendering a body for it (`content` guards this to after load, so Loading/NotFound/Error
        // keep the article's own loading + error states). `direct == false` only: a direct open of the
        // article body stays there regardless.
        if (!direct && articleDestination != null && articleDestination != NewsDestination.ARTICLE) {
            // The cast holds here because articleDestination is non-null only when state is
            // Content.
            val article = (state as ArticleUiState.Content).article
            // Keyed on the slug, so recompositions with the same article do not navigate again,
            // and only a different slug relaunches it.
            LaunchedEffect(article.slug) {
                NewsRouting.open(navigator, article)
            }
        }

        when (val current = state) {
            ArticleUiState.Loading -> ArticleSkeleton(onBack = { navigator.pop() })
            is ArticleUiState.Content -> {
                // This repeats the routing test so the body is never drawn, even for a frame,
                // while the hand-off is pending.
                val startsLiveUpdate = articleDestination != null &&
                    !direct &&
                    articleDestination != NewsDestination.ARTICLE
                if (startsLiveUpdate) {
                    ArticleSkeleton(onBack = { navigator.pop() })
                } else {
                    ArticleContent(
                        dto = current.article,
                        onBack = { navigator.pop() },
                        onShare = {
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, current.article.title)
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    listOfNotNull(
                                        current.article.title,
                                        current.article.publicUrl?.takeIf { it.isNotBlank() },
                                    ).joinToString("\n"),
                                )
                            }
                            context.startActivity(
                                Intent.createChooser(intent, context.getString(R.string.news_share)),
                            )
                        },
                        onLinkClick = { target -> openArticleLink(target, context, navigator, deepLinkHandler::open) },
                        onRelatedClick = { related ->
                            // Best-effort: a manga that can't be opened just stays on the article page.
                            scope.launch {
                                // Only success navigates, and any exception is dropped, including
                                // the one a null related.id raises through the `!!`.
                                runCatching {
                                    // The manga id that openBackendManga resolves becomes the id
                                    // pushed in MangaScreen.
                                    openBackendManga(
                                        BackendMangaList(related.id!!, related.title, related.thumbnailSmallUrl),
                                    )
                                }.onSuccess { mangaId -> navigator.push(MangaScreen(mangaId, false)) }
                            }
                        },
                        onOpenSource = { current.article.sourceUrl?.let { context.openInBrowser(it) } },
                    )
                }
            }
            // Both the back button and the action button only pop here, while the Error branch's
            // action calls screenModel.retry instead.
            ArticleUiState.NotFound -> ArticleMessage(
                onBack = { navigator.pop() },
                icon = Icons.Outlined.SearchOff,
                title = stringResource(R.string.news_article_missing_title),
                message = stringResource(R.string.news_article_missing_body),
                actionLabel = stringResource(R.string.news_article_back),
                onAction = { navigator.pop() },
            )
            is ArticleUiState.Error -> ArticleMessage(
                onBack = { navigator.pop() },
                icon = Icons.Outlined.SyncProblem,
                title = stringResource(R.string.news_article_error_title),
                message = stringResource(R.string.news_article_error_body),
                actionLabel = stringResource(R.string.news_retry),
                onAction = { screenModel.retry() },
                danger = true,
            )
        }
    }

}
