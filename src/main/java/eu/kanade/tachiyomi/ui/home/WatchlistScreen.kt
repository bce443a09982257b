/*
 * Lists the followed manga from GetFavorites and opens a tapped title's manga page. produceState
 * starts at null and runs the fetch once the screen enters composition. Null therefore means still
 * loading and shows a spinner, while an empty result shows an empty list.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.model.Manga
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The followed manga, from the News tab's toolbar; a title opens its manga page. */
object WatchlistScreen : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // With no keys, the fetch runs once per entry into composition, so follows changed
        // elsewhere while the screen is open only show once it is composed again.
        val followed = produceState<List<Manga>?>(null) { value = Injekt.get<GetFavorites>().await() }.value
        Scaffold(
            topBar = { AppBar(stringResource(R.string.watchlist_title), navigateUp = navigator::pop, scrollBehavior = it) },
        ) { padding ->
            if (followed == null) {
                LoadingScreen(Modifier.padding(padding))
            } else {
                LazyColumn(contentPadding = padding) {
                    // Rows are keyed by manga id. A tap pushes MangaScreen with fromSource left at
                    // its default.
                    items(followed, key = { it.id }) { manga ->
                        Text(
                            manga.title,
                            Modifier.fillMaxWidth().clickable { navigator.push(MangaScreen(manga.id)) }.padding(16.dp),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}
