/*
 * Shows the community home feed as a tab and connects each feed action to navigation, deep links
 * or the HomeModel screen model. Content turns the model's state flow into Compose state and
 * passes it, with the scaffold padding, to CommunityHome. Lookups that suspend, such as finding
 * the next chapter or resolving a backend title, run in a coroutine tied to the composition and
 * navigate once they finish.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.home.CommunityHome
import ir.garbenex.home.HomeActions
import ir.garbenex.home.HomeModel
import ir.garbenex.ui.home.openBackendManga
import ir.garbenex.ui.search.GarbenexSearchScreen
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Home tab showing the community home feed.
 */
data object HomeTab : Tab {

    @Composable
    override fun isEnabled(): Boolean {
        // Returns true unconditionally, so no setting or state can disable this tab.
        return true
    }

    override val options: TabOptions
        /**
         * The getter is composable because stringResource and rememberVectorPainter only work
         * inside a composition, so it is evaluated there rather than stored.
         */
        @Composable get() {
        val title = stringResource(R.string.label_home)
        val icon = rememberVectorPainter(Icons.Outlined.Home)
        return TabOptions(
            index = 0u,
            title = title,
            icon = icon,
        )
    }

    @Composable
    override fun Content() {
        // Throws if no Voyager navigator is provided above this tab.
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // Coroutines launched here are cancelled when Content leaves the composition, so a pending
        // lookup cannot navigate afterwards.
        val scope = rememberCoroutineScope()
        val deepLinks = LocalDeepLinkHandler.current
        // rememberScreenModel keeps one HomeModel for this screen, so reload, retry and dismiss
        // all act on the same instance whose state is shown.
        val screenModel = rememberScreenModel { HomeModel() }
        // Each emission of the state flow recomposes the feed.
        val state by screenModel.state.collectAsState()

        Scaffold { contentPadding ->
            CommunityHome(
                state = state,
                values = contentPadding,
                actions = HomeActions(
                    onSearch = { navigator.push(GarbenexSearchScreen()) },
                    onReload = screenModel::reload,
                    onRetry = screenModel::retry,
                    onOpenLink = deepLinks::open,
                    onSignIn = { navigator.push(AuthFlowScreen(false)) },
                    onDismissGuestCard = screenModel::dismissGuestCard,
                    onContinue = { mangaId ->
                        scope.launch {
                            val next = screenModel.nextChapter(mangaId)
                            // A null result means there is no chapter to resume, for example a
                            // title with nothing to read next.
                            if (next != null) {
                                context.startActivity(
                                    ReaderActivity.newIntent(context, mangaId, next.id),
                                )
                            } else {
                                // No chapter to continue — open the title instead
                                navigator.push(MangaScreen(mangaId, false))
                            }
                        }
                    },
                    onOpenLocalManga = { mangaId -> navigator.push(MangaScreen(mangaId, false)) },
                    onOpenBackendManga = { dto ->
                        scope.launch {
                            // Any failure from openBackendManga is caught and dropped, so the user
                            // stays on the feed; on success the returned value is opened as the
                            // manga id.
                            runCatching { openBackendManga(dto) }
                                .onSuccess { navigator.push(MangaScreen(it, false)) }
                        }
                    },
                    // Followed titles live in the library.
                    onUpdates = { deepLinks.open("garbenex://library") },
                    onFullReleaseOpened = screenModel::markFullReleaseOpened,
                ),
            )
        }
    }
}
