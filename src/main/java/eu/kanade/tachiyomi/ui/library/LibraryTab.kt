/*
 * Shows the library in one of three forms: a grid per category in a pager, one grid of all titles
 * newest first, or the translating view when that filter is on. The manga and the categories are
 * each fetched once into state. One title filter feeds all three forms, and its search text
 * arrives through queryEvent, which is collected while the tab is composed. The recent flag
 * decides between the pager and the dated grid: choosing the age filter sets it, while tapping a
 * category tab clears it and scrolls the pager.
 */
package eu.kanade.tachiyomi.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.ShelfCard
import eu.kanade.presentation.library.components.LibraryTabs
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.translation.LibraryMangaRef
import ir.garbenex.translation.LibraryTranslatingView
import ir.garbenex.translation.LibraryTranslationChips
import ir.garbenex.translation.LibraryTranslationFilter
import ir.garbenex.ui.design.icons.DockIcons
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.model.MangaCover
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The library tab: the followed manga by category, with the leading "recent" tab listing them
 * newest first, or, in the translating-now mode, the ones being translated.
 */
data object LibraryTab : Tab {
    /** Searches sent from elsewhere (HomeScreen.librarySearchEvent); the tab filters by title. */
    val queryEvent = Channel<String>()

    /**
     * The getter is composable because the title and icon are resolved through string resources
     * and remember, which need composition.
     */
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 1u,
            title = stringResource(R.string.label_library),
            icon = rememberVectorPainter(DockIcons.Library),
        )

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // Both lists start empty and are filled once, so until categories arrive the pager has no
        // pages.
        val library by produceState(emptyList<LibraryManga>()) { value = Injekt.get<GetLibraryManga>().await() }
        val categories by produceState(emptyList<Category>()) { value = Injekt.get<GetCategories>().await() }
        val translatingOnly by LibraryTranslationFilter.translatingOnly.collectAsState()
        var query by remember { mutableStateOf("") }
        var recent by remember { mutableStateOf(false) }
        // The page count lambda reads categories on each call, so the pager grows to the category
        // count once they load.
        val pagerState = rememberPagerState { categories.size }
        // A default Channel is a rendezvous, so each search reaches exactly one receiver, and a
        // sender suspends while this tab is not collecting.
        LaunchedEffect(Unit) { queryEvent.receiveAsFlow().collect { query = it } }
        // A blank query keeps every manga; any other query keeps titles that contain it, ignoring
        // case. Example: "one" keeps both "One Piece" and "Someone".
        val shown = library.filter { query.isBlank() || it.manga.title.contains(query, ignoreCase = true) }

        Scaffold(
            topBar = {
                AppBar(
                    title = query.ifBlank { stringResource(R.string.label_library) },
                    navigateUp = if (query.isBlank()) null else { { query = "" } },
                )
            },
        ) { padding ->
            Column(Modifier.padding(padding)) {
                // The chips write the shared filter flow, and the tab reads it back through
                // collectAsState above, so the flag lives outside this tab's composition.
                LibraryTranslationChips(translatingOnly) { LibraryTranslationFilter.translatingOnly.value = it }
                if (translatingOnly) {
                    LibraryTranslatingView(
                        entries = shown.map { LibraryMangaRef(it.id, it.manga.url, it.manga.source, it.unreadCount) },
                        onOpenDetail = { navigator.push(MangaScreen(it, false)) },
                        bottomPadding = 16.dp,
                    )
                    // Returning here skips the tabs and grids, so the translating view has the
                    // column to itself.
                    return@Column
                }
                // Tab counts use the filtered list, so a search changes the numbers too. The age
                // filter tab appears only with more than one category, so with one category recent
                // cannot be chosen.
                LibraryTabs(
                    categories = categories,
                    pagerState = pagerState,
                    getNumberOfMangaForCategory = { c -> shown.count { c.id in it.categories } },
                    onTabItemClick = {
                        recent = false
                        scope.launch { pagerState.animateScrollToPage(it) }
                    },
                    showAgeFilterTab = categories.size > 1,
                    selectedAgeFilter = recent,
                    onAgeFilterSelect = { recent = true },
                    onCategoriesMode = { recent = false },
                )
                if (recent) {
                    // Recent ignores categories and sorts the filtered manga by dateAdded, largest
                    // first.
                    LibraryGrid(shown.sortedByDescending { it.manga.dateAdded }) { navigator.push(MangaScreen(it, false)) }
                } else {
                    HorizontalPager(pagerState) { page ->
                        val id = categories[page].id
                        // A manga in several categories shows on each of their pages; one in no
                        // category shows only in recent.
                        LibraryGrid(shown.filter { id in it.categories }) { navigator.push(MangaScreen(it, false)) }
                    }
                }
            }
        }
    }

    @Composable
    private fun LibraryGrid(list: List<LibraryManga>, onOpen: (Long) -> Unit) {
        // Adaptive columns fit as many 96 dp columns as the width allows. Example: a 360 dp width
        // less 32 dp of padding gives (328 + 12) / (96 + 12), about 3.1, so three columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(96.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(list, key = { it.id }) { item ->
                val manga = item.manga
                // A tap passes the manga id up to onOpen, which both callers turn into a
                // MangaScreen with fromSource false.
                ShelfCard(
                    cover = MangaCover(manga.id, manga.source, manga.favorite, manga.thumbnailUrl, manga.coverLastModified),
                    title = manga.title,
                    onClick = { onOpen(manga.id) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
