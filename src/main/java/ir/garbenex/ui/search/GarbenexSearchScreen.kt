/*
 * Renders a search screen that sends user input to a screen model and switches its body on the
 * model's UI state: resting suggestions, live suggestions, paged results or an empty-result view.
 * The screen model is created once per screen and seeded with the initial query and genre. Its
 * state, query, trending and featured-category flows are collected as Compose state, so each
 * emission recomposes the screen. Taps that start a search call submitSearch, while opening a
 * manga runs openManga in the model's coroutine scope and pushes the screen it hands back onto the
 * navigator.
 */
package ir.garbenex.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch

/**
 * Both constructor values only seed the screen model when it is first built. As a data class, two
 * instances with the same query and genre compare equal.
 */
data class GarbenexSearchScreen(
    val initialQuery: String = "",
    val initialGenre: String? = null,
) : Screen {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // The lambda runs only when no model exists for this screen yet, so the context and
        // initial values are captured once and later recompositions reuse the same model.
        val screenModel = rememberScreenModel {
            GarbenexSearchScreenModel(context, initialQuery = initialQuery, startGenre = initialGenre)
        }
        val uiState = screenModel.state.collectAsState()
        val query = screenModel.query.collectAsState()
        val trending = screenModel.trending.collectAsState()
        val featured = screenModel.featuredCategories.collectAsState()

        // Remembered so the search bar and the launch effect below share one requester across
        // recompositions.
        val focusRequester = remember { FocusRequester() }

        // Apply window insets so the search bar clears the status bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            GarbenexSearchBar(
                query = query.value,
                onQueryChange = screenModel::onQueryChange,
                onBack = { navigator.pop() },
                onSearch = { screenModel.submitSearch(it) },
                onClearQuery = screenModel::clearQuery,
                focusRequester = focusRequester,
            )

            HorizontalDivider(
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
            )

            // Binding the state to current lets each branch read that state's own fields, such as
            // query, suggestions or filters.
            when (val current = uiState.value) {
                is GarbenexSearchUiState.Resting -> {
                    // Recent searches are read once and cached on the screen model.
                    val recent = screenModel.recentCache
                        ?: screenModel.readRecentSearches().also { screenModel.recentCache = it }
                    SearchRestingContent(
                        recentSearches = recent,
                        trending = trending.value,
                        featuredCategories = featured.value,
                        onSearchClick = { screenModel.submitSearch(it) },
                        onTrendingClick = { screenModel.submitSearch(it) },
                        onClearRecent = screenModel::clearRecentSearches,
                        onCategoryClick = { category ->
                            screenModel.submitSearch("", SearchFilters(genre = category))
                        },
                    )
                }
                is GarbenexSearchUiState.Live -> {
                    SearchLiveContent(
                        query = current.query,
                        suggestions = current.suggestions,
                        onOpenManga = { manga ->
                            screenModel.screenModelScope.launch {
                                screenModel.openManga(manga) { navigator.push(it) }
                            }
                        },
                        onLookupClick = { screenModel.submitSearch(it) },
                        onCategoryClick = { category ->
                            screenModel.submitSearch("", SearchFilters(genre = category))
                        },
                    )
                }
                is GarbenexSearchUiState.Results -> {
                    SearchResultsContent(
                        state = current,
                        onOpenManga = { manga ->
                            screenModel.screenModelScope.launch {
                                screenModel.openManga(manga) { navigator.push(it) }
                            }
                        },
                        onLoadMore = screenModel::loadMoreResults,
                        onFilterChange = { category ->
                            val filters = current.filters.copy(genre = category)
                            // Re-run the search only while results are still shown.
                            (screenModel.state.value as? GarbenexSearchUiState.Results)?.let {
                                screenModel.submitSearch(it.query, filters)
                            }
                        },
                        onCategoryToggle = { status ->
                            val filters = current.filters.copy(translation = status.query ?: "")
                            (screenModel.state.value as? GarbenexSearchUiState.Results)?.let {
                                screenModel.submitSearch(it.query, filters)
                            }
                        },
                    )
                }
                is GarbenexSearchUiState.Empty -> {
                    SearchEmptyContent(
                        query = current.query,
                        featuredCategories = featured.value,
                        onCategoryClick = { category ->
                            screenModel.submitSearch("", SearchFilters(genre = category))
                        },
                    )
                }
            }
        }

        // Keyed on Unit, this runs once when Content enters composition and does not rerun on
        // state changes. It gives the search bar focus as the screen opens.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
