/*
 * Builds the search screen's stateless content: the search bar plus one body each for the resting,
 * live-suggestion, results and empty phases. Every list and flag arrives as a parameter and every
 * tap leaves through a callback, so the screen's state holder chooses which body shows and what
 * each tap does. The section title, chip row and tappable line helpers keep the four bodies alike.
 * Genre taps go to onCategoryClick in every body except results, where the genre chip clears the
 * filter through onFilterChange.
 */
package ir.garbenex.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.GenreChip
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusChips
import ir.garbenex.translation.CoverImage
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource

/** The search field with back and clear; the keyboard's search action commits the text. */
@Composable
fun GarbenexSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onClearQuery: () -> Unit,
    focusRequester: FocusRequester,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The back and clear icons have no content description.
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        // The weight gives the field all of the row's leftover width, so the back and clear
        // buttons keep their own sizes. The focusRequester lets the caller move focus into the
        // field.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = { Text(stringResource(R.string.garbenex_search_placeholder)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        )
        // The clear button shows only while there is text, so the field widens by one button's
        // width once it is cleared.
        if (query.isNotEmpty()) {
            IconButton(onClick = onClearQuery) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
    }
}

/** Before any typing: the recent searches, the trending titles and the featured genres. */
@Composable
fun SearchRestingContent(
    recentSearches: List<String>,
    trending: List<String>,
    featuredCategories: List<String>,
    onSearchClick: (String) -> Unit,
    onTrendingClick: (String) -> Unit,
    onClearRecent: () -> Unit,
    onCategoryClick: (String) -> Unit,
) {
    // The whole page scrolls as one column, so a long recent list pushes the trending and genre
    // sections down instead of scrolling on its own.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
        // With no recent searches, the heading and its clear button are dropped together. The
        // trending and genre sections always show, and an empty list leaves just their titles.
        if (recentSearches.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionTitle(stringResource(R.string.garbenex_search_recent_title), Modifier.weight(1f))
                TextButton(onClick = onClearRecent) { Text(stringResource(R.string.news_search_clear)) }
            }
            // Tapping a recent entry runs it again as a search through onSearchClick.
            recentSearches.forEach { LineItem(it) { onSearchClick(it) } }
        }
        SectionTitle(stringResource(R.string.garbenex_search_trending_title))
        ChipFlow(trending, onTrendingClick)
        SectionTitle(stringResource(R.string.garbenex_search_browse_by_genre))
        ChipFlow(featuredCategories, onCategoryClick)
    }
}

/** While typing: the matching titles, then lookups of the text as an author or a genre. */
@Composable
fun SearchLiveContent(
    query: String,
    suggestions: SearchSuggestions,
    onOpenManga: (SManga) -> Unit,
    onLookupClick: (String) -> Unit,
    onCategoryClick: (String) -> Unit,
) {
    // The progress bar sits above the LazyColumn, not inside it, so it stays in view while the
    // list scrolls.
    if (suggestions.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
    val empty = suggestions.titles.isEmpty() && suggestions.authors.isEmpty() && suggestions.genres.isEmpty()
    LazyColumn(Modifier.fillMaxSize()) {
        // This row shows only when all three groups are empty and loading has finished, and it
        // still lets the typed text be looked up. For example, a query with no titles, authors or
        // genres and isLoading false gives this one row. While loading, the list is blank under
        // the bar.
        if (empty && !suggestions.isLoading) item { LineItem(stringResource(R.string.garbenex_search_no_suggestions, query)) { onLookupClick(query) } }
        // Titles come first, each with a small 36 by 52 dp cover. The author and genre rows
        // follow, each showing its group label at the end.
        items(suggestions.titles) { manga ->
            Row(
                Modifier.fillMaxWidth().clickable { onOpenManga(manga) }.padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CoverImage(manga.thumbnail_url, Modifier.size(36.dp, 52.dp).clip(GarbenexShapes.Small))
                Text(manga.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // An author row sends that name to onLookupClick, while a genre row goes to
        // onCategoryClick, the same as the genre chips elsewhere.
        items(suggestions.authors) { author -> LineItem(author, stringResource(R.string.garbenex_search_group_author)) { onLookupClick(author) } }
        items(suggestions.genres) { genre -> LineItem(genre, stringResource(R.string.garbenex_search_group_genre)) { onCategoryClick(genre) } }
    }
}

/** The results grid under the translation-status chips, with a button for the next page. */
@Composable
fun SearchResultsContent(
    state: GarbenexSearchUiState.Results,
    onOpenManga: (SManga) -> Unit,
    onLoadMore: () -> Unit,
    onFilterChange: (String) -> Unit,
    onCategoryToggle: (BrowseStatus) -> Unit,
) {
    // Turns the translation filter into the selected status chip. An empty filter becomes null and
    // matches an entry whose query is null. A filter that matches no entry falls back to ALL.
    val status = BrowseStatus.entries.firstOrNull { it.query == state.filters.translation.ifEmpty { null } } ?: BrowseStatus.ALL
    // Columns are at least 112 dp wide, and the 10 dp gaps count against the width. On a 360 dp
    // width, (360 + 10) / (112 + 10) gives 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(112.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The header spans every column, so the chips and the progress bar sit above the grid
        // instead of in its first cell.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                BrowseStatusChips(status, onCategoryToggle)
                // The active genre shows as a single chip, and tapping it clears the genre by
                // sending an empty string to onFilterChange.
                if (state.filters.genre.isNotEmpty()) ChipFlow(listOf(state.filters.genre)) { onFilterChange("") }
                // While a page loads, the bar shows under the chips and the results already loaded
                // stay visible.
                if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        }
        items(state.results) { manga ->
            Column(Modifier.clickable { onOpenManga(manga) }.padding(horizontal = 6.dp, vertical = 4.dp)) {
                // Covers fill their cell's width at a 2:3 ratio, so a 112 dp cell gives a cover
                // about 168 dp tall, before padding.
                CoverImage(manga.thumbnail_url, Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(GarbenexShapes.Small))
                Text(manga.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The load-more row appears only while hasMore is true, and it is disabled during loading,
        // so it cannot fire again until the current page ends.
        if (state.hasMore) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                TextButton(onClick = onLoadMore, enabled = !state.isLoading) { Text(stringResource(R.string.garbenex_search_load_more)) }
            }
        }
    }
}

/** No results for [query]: the message and the featured genres to try instead. */
@Composable
fun SearchEmptyContent(
    query: String,
    featuredCategories: List<String>,
    onCategoryClick: (String) -> Unit,
) {
    // Shown instead of the grid when a search finds nothing; it repeats the featured genres so
    // there is still something to tap.
    Column(Modifier.fillMaxSize().padding(vertical = 16.dp)) {
        SectionTitle(stringResource(R.string.news_search_none_title))
        Text(
            stringResource(R.string.news_search_none_body, query),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        SectionTitle(stringResource(R.string.garbenex_search_browse_by_genre))
        ChipFlow(featuredCategories, onCategoryClick)
    }
}

/**
 * The caller's modifier comes first, so a weight passed from a Row, as in the recent-searches
 * heading, still takes effect before the padding.
 */
@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp), style = MaterialTheme.typography.titleSmall)
}

/**
 * Chips wrap onto new lines as needed, and each chip sends its own label to onClick.
 */
@Composable
private fun ChipFlow(labels: List<String>, onClick: (String) -> Unit) {
    FlowRow(Modifier.padding(horizontal = 12.dp)) {
        labels.forEach { GenreChip(it) { onClick(it) } }
    }
}

/**
 * A full-width tappable line. In a Row, the weighted text is measured after the optional label, so
 * the label keeps its room and the text takes what is left and ellipsises.
 */
@Composable
private fun LineItem(text: String, label: String? = null, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (label != null) Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
}
