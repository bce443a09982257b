/*
 * Builds the browse tab: its tab options, what happens when it is tapped again, and its screen.
 * Content reads two sources of state, the CatalogScreenModel state and the shared
 * BrowseStatusFilter status, and the status picks the body. When the status is ALL it shows the
 * catalog, with a translation section placed inside it. Any other status shows a grid for that
 * status. Both bodies get the same status chips, and a chip tap writes the new status back to
 * BrowseStatusFilter, which switches the body on the next recomposition. Two effects keyed on Unit
 * refresh and warm up TranslationRepository once each time Content enters composition.
 */
package eu.kanade.tachiyomi.ui.browse

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.browse.CatalogContent
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusChips
import ir.garbenex.translation.BrowseStatusFilter
import ir.garbenex.translation.BrowseStatusGrid
import ir.garbenex.translation.BrowseTranslationSection
import ir.garbenex.translation.TranslationRepository
import ir.garbenex.ui.components.GarbenexTopBar
import ir.garbenex.ui.search.GarbenexSearchScreen
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

data object BrowseTab : Tab {
    @OptIn(ExperimentalAnimationGraphicsApi::class)
    override val options: TabOptions
        @Composable
        get() {
            // The flag is true only while this tab is the current tab. It is passed as the atEnd
            // argument of rememberAnimatedVectorPainter, so the icon animates forward when the tab
            // is selected and back when it is left.
            val isSelected = LocalTabNavigator.current.current.key == key
            val image = AnimatedImageVector.animatedVectorResource(R.drawable.anim_browse_enter)
            // The index 2u fixes this tab's place among the other tabs.
            return TabOptions(
                index = 2u,
                title = stringResource(R.string.browse),
                icon = rememberAnimatedVectorPainter(image, isSelected),
            )
        }

    /**
     * Tapping this tab while it is already showing pushes a new search screen. Each reselect
     * pushes another one onto the stack.
     */
    override suspend fun onReselect(navigator: Navigator) {
        navigator.push(GarbenexSearchScreen())
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        // rememberScreenModel keeps one CatalogScreenModel for this screen across recompositions
        // instead of building a new one each time.
        val screenModel = rememberScreenModel { CatalogScreenModel() }
        val state by screenModel.state.collectAsState()
        // The status is held outside this tab and the chips write to it. Whatever value it holds
        // when the tab comes back decides which branch is shown.
        val status by BrowseStatusFilter.status.collectAsState()
        val scope = rememberCoroutineScope()
        val navigator = LocalNavigator.currentOrThrow
        // Keyed on Unit, so recomposition does not rerun it. It runs again only if Content leaves
        // composition and enters it again.
        LaunchedEffect(Unit) { TranslationRepository.refresh() }
        Scaffold(
            topBar = {
                GarbenexTopBar(
                    title = "گزارش‌ها",
                    action = {
                        IconButton(onClick = { navigator.push(GarbenexSearchScreen()) }) {
                            Icon(Icons.Outlined.Search, contentDescription = null)
                        }
                    },
                )
            },
            content = { paddingValues ->
                // Status filter chips, shown above both the catalog and the status grid
                val statusChips = @Composable {
                    // Assigning the tapped status changes the collected value. This recomposes
                    // Content and swaps between CatalogContent and BrowseStatusGrid.
                    BrowseStatusChips(status) { BrowseStatusFilter.status.value = it }
                }
                if (status == BrowseStatus.ALL) {
                    // featuredManga is a copy whose thumbnail is replaced by featuredCoverUrl. If
                    // featured is null, the featured manga is null and the title is empty.
                    CatalogContent(
                        isLoading = state.isLoading,
                        hasError = state.hasError,
                        featuredManga = state.featured?.copy(thumbnailUrl = state.featuredCoverUrl),
                        featuredTitle = state.featured?.title.orEmpty(),
                        featuredDescription = state.featuredGenre,
                        genres = state.genres,
                        popular = state.popular,
                        latest = state.latest,
                        contentPadding = paddingValues,
                        onMangaClick = { navigator.push(MangaScreen(it, false)) },
                        onGenreClick = { navigator.push(GenreResultsScreen(it)) },
                        onRetry = { screenModel.load() },
                    ) {
                        // The scope comes from rememberCoroutineScope, so any lookup started by
                        // OpenTranslationItem is cancelled when Content leaves composition.
                        BrowseTranslationSection(statusChips, OpenTranslationItem(scope = scope, navigator = navigator))
                    }
                } else {
                    // Here a click opens MangaScreen with the item's id directly, while the
                    // translation section first looks up a local id through OpenTranslationItem.
                    BrowseStatusGrid(
                        status = status,
                        values = paddingValues,
                        statusChips,
                        onItemClick = { navigator.push(MangaScreen(it.id, false)) },
                    )
                }
            },
        )
        LaunchedEffect(Unit) { TranslationRepository.warmUp(context) }
    }
}
