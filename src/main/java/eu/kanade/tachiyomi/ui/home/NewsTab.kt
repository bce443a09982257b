/*
 * Defines the news tab of the home dock: its tab options and its composed screen. When it enters
 * composition, it records when the tab was seen in the alerts preferences, clears the news dot in
 * the shared alerts state and persists. It also consumes any pending request to open on a chip by
 * setting the chip, loading, then clearing the request. The top bar leads to search, the watchlist
 * and the alerts bell, while the content hands chip, refresh, retry, paging and article events to
 * the screen model.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.alerts.BellButton
import ir.garbenex.news.NewsScreenModel
import ir.garbenex.news.NewsSearchScreen
import ir.garbenex.news.NewsTabContent
import ir.garbenex.news.NewsTabRequests
import ir.garbenex.news.SearchScope
import ir.garbenex.news.isChipKey
import ir.garbenex.ui.design.icons.DockIcons
import kotlinx.coroutines.flow.update
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import java.time.format.DateTimeFormatter

data object NewsTab : Tab {
    override val options: TabOptions
        @Composable
        get() {
            val options = TabOptions(
                index = 3u,
                title = stringResource(R.string.label_news),
                icon = rememberVectorPainter(DockIcons.News),
            )
            return options
        }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one NewsScreenModel for this screen across recompositions, so
        // its state and loads are not restarted on every redraw.
        val model = rememberScreenModel { NewsScreenModel() }
        val state by model.state.collectAsState()
        // NewsTabRequests holds this value outside the tab, so other code can set a request and
        // this tab reacts to it while composed.
        val pending by NewsTabRequests.pending.collectAsState()

        // Opening the tab marks the news as seen
        LaunchedEffect(Unit) {
            val shared = AlertsRepository.shared
            // ISO_INSTANT writes the clock's instant as an ISO-8601 string in UTC, ending in Z.
            shared.prefs.newsTabSeenAt().set(
                DateTimeFormatter.ISO_INSTANT.format(shared.clock()),
            )
            // update swaps in a copy of the snapshot, so every other field is kept and only
            // newsDot changes.
            shared._state.update { snapshot -> snapshot.copy(newsDot = false) }
            // Called last, after both the preference and the in-memory state have been changed.
            shared.persist()
        }
        // Applies a pending request to open the tab on a given chip
        LaunchedEffect(pending) {
            val request = pending
            if (request != null) {
                // A null chipKey, or one that fails isChipKey, becomes null, so setChip never
                // receives an unrecognised key.
                val applied = request.chipKey?.takeIf { isChipKey(it) }
                model.setChip(applied)
                model.load(refresh = false)
                // Clearing the request stops it from being applied again; the change restarts this
                // effect, which then sees null and does nothing.
                NewsTabRequests._pending.value = null
            }
        }

        // Only onRefresh loads with refresh = true; chip changes, retry and browse-all load with
        // refresh = false, and paging goes through loadMore.
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(R.string.news_tab_title),
                    actions = {
                        IconButton(onClick = { navigator.push(NewsSearchScreen("", SearchScope.ALL)) }) {
                            // Search opens with an empty query across every scope.
                            Icon(Icons.Outlined.Search, contentDescription = stringResource(R.string.action_search))
                        }
                        IconButton(
                            onClick = {
                                navigator.push(WatchlistScreen)
                            },
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.BookmarkBorder,
                                contentDescription = stringResource(
                                    R.string.watchlist_open,
                                ),
                            )
                        }
                        BellButton()
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            NewsTabContent(
                state = state,
                contentPadding = contentPadding,
                onChipSelected = {
                    if (it != model.state.value.chipKey) {
                        // The guard above skips the current chip, so tapping the active chip
                        // starts no new load.
                        model.setChip(it)
                        model.load(refresh = false)
                    }
                },
                onRefresh = { model.load(refresh = true) },
                onRetry = { model.load(refresh = false) },
                onBrowseAll = { model.load(refresh = false) },
                onLoadMore = model::loadMore,
                onArticleClick = { article ->
                    navigator.push(NewsItemScreen(article))
                },
            )
        }
    }
}
