/*
 * Shows one genre's titles as a grid of cover cards. Its screen model starts a background load
 * when created, publishing null first and then a Result. Content reads that state and draws a
 * loading screen, an error or empty message, or the grid. A tap pushes MangaScreen with the
 * manga's id.
 */
package eu.kanade.tachiyomi.ui.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.ShelfCard
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.source.backend.GenreFilter
import mihon.domain.manga.model.toDomainManga
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaCover
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The catalogue's titles of one [genre]: the first page of the backend source's search with its
 * genre filter set, saved locally so that a tap opens the manga.
 */
class GenreResultsScreen(private val genre: String) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one Model while this screen stays on the navigator, so the
        // load runs once rather than on each recomposition.
        val screenModel = rememberScreenModel { Model(genre) }
        val result by screenModel.state.collectAsState()
        Scaffold(
            topBar = { AppBar(title = genre, navigateUp = navigator::pop) },
        ) { padding ->
            val list = result?.getOrNull()
            when {
                // Checked first: null means the load has not finished.
                result == null -> LoadingScreen(Modifier.padding(padding))
                // A failed Result leaves list null and shows the load error; a success with no
                // titles shows the empty message instead.
                list.isNullOrEmpty() -> EmptyScreen(
                    stringResource(if (list == null) R.string.garbenex_catalog_load_error else R.string.browse_status_empty),
                    modifier = Modifier.padding(padding),
                )
                else -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(96.dp),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 16.dp + padding.calculateTopPadding(), 16.dp, 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Keys must be unique in a lazy grid, so two results with the same id would
                    // make it throw.
                    items(list, key = { it.id }) { manga ->
                        ShelfCard(
                            cover = MangaCover(manga.id, manga.source, manga.favorite, manga.thumbnailUrl, manga.coverLastModified),
                            title = manga.title,
                            onClick = { navigator.push(MangaScreen(manga.id, false)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }

    /** Null while loading, then the genre's titles or the failure. */
    private class Model(genre: String) : StateScreenModel<Result<List<Manga>>?>(null) {
        init {
            screenModelScope.launchIO {
                // runCatching turns any failure below, from the lookup, network, parsing or
                // saving, into a failed Result that is shown as the load error.
                mutableState.value = runCatching {
                    // 7000 is the backend source's id; if it resolves to a stub, the cast throws
                    // ClassCastException, which is caught above.
                    val source = Injekt.get<SourceManager>().getOrStub(7000L) as BackendSource
                    val filters = source.getFilterList()
                    // first() throws NoSuchElementException if the list has no GenreFilter; the
                    // genre name goes into its state as given.
                    filters.filterIsInstance<GenreFilter>().first().state = genre
                    // Only page 1 is fetched, with an empty query, so the genre filter alone picks
                    // the titles.
                    val page = source.getSearchManga(1, "", filters)
                    // Each SManga becomes a domain Manga tagged with the source id;
                    // NetworkToLocalManga saves them and returns the Manga list that becomes the
                    // state.
                    Injekt.get<NetworkToLocalManga>()(page.mangas.map { it.toDomainManga(source.id) })
                }
            }
        }
    }
}
