package eu.kanade.tachiyomi.ui.manga

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The screen of the library manga [mangaId]; [fromSource] marks an open from a source's listing.
 * Until the manga screen's own parts come into the build, it shows the manga's title and
 * description from the database.
 */
class MangaScreen(val mangaId: Long, val fromSource: Boolean = false) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val manga by produceState<Manga?>(null, mangaId) { value = Injekt.get<GetManga>().await(mangaId) }
        Scaffold(topBar = { AppBar(title = manga?.title, navigateUp = navigator::pop) }) { padding ->
            Text(manga?.description.orEmpty(), Modifier.padding(padding).padding(16.dp))
        }
    }
}
