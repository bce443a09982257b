/*
 * Shows a news search screen whose body follows the phase reported by NewsSearchModel: recent
 * queries and topic pills at rest, skeleton rows while loading, a paged result list, an empty
 * state or an offline state. Content() creates the model once with the screen's initial query and
 * scope, collects its state flow, and forwards text edits, submits, clears, scope changes, paging
 * and retries to it, so the composables keep no search state of their own beyond focus. Opening a
 * result records the query with the model before pushing the article screen. A topic pill queues a
 * tab request, pops back to the root and then asks the home screen to switch to its news tab.
 * SearchField is the text box with a placeholder, a search keyboard action and a clear button, and
 * focuses itself when asked.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.linkColor
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.home.HomeScreen
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.search.GarbenexSearchScreen
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The news search screen:
 *  - resting: recent queries (tap to search again, remove) + suggestion pills
 *  - loading: 4 skeleton rows
 *  - results: result list, loading more while more are available
 *  - none / offline: message states
 */
class NewsSearchScreen(
    val initialQuery: String,
    val initialScope: SearchScope,
) : Screen() {

    /**
     * Builds the whole screen from one snapshot of the model state, so each new state emission
     * recomposes the header, the scope control and the phase body together.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The factory lambda runs only when the screen model is first created for this screen, so
        // initialQuery and initialScope seed the model once and later recompositions reuse the
        // same instance and its state.
        val model = rememberScreenModel { NewsSearchModel(initialQuery, initialScope) }
        val state by model.state.collectAsState()
        val scope = rememberCoroutineScope()
        val scheme = MaterialTheme.colorScheme

        // Calls rememberQuery() before pushing ArticleScreen by slug, the same step a recent-query
        // tap takes before searching, so opening any result goes through the model first.
        val openArticle: (NewsArticle) -> Unit = { article ->
            model.rememberQuery()
            navigator.push(ArticleScreen(article.slug, false))
        }

        // Switches the home screen to the news tab, on the pill's chip
        val openTopic: (NewsTabRequest) -> Unit = { request ->
            NewsTabRequests.request(request)
            navigator.popUntilRoot()
            scope.launch {
                // The tab request is stored before popping to the root, and the tab event is sent
                // afterwards from a coroutine on this composition's scope, so by the time the home
                // screen switches to News the request is already waiting for it.
                HomeScreen.openTabEvent.send(HomeScreen.Tab.News)
            }
        }

        // statusBarsPadding keeps the search bar below the status bar and imePadding shrinks the
        // body above the keyboard, so the lists stay reachable while typing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(scheme.background, RectangleShape)
                .statusBarsPadding()
                .imePadding(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .padding(horizontal = 4.dp),
            ) {
                // Back pops only this screen, unlike the topic pills, which pop the whole stack to
                // the root.
                IconButton(onClick = { navigator.pop() }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = null,
                    )
                }

                // autoFocus is true only when the screen opened with an empty query, so a screen
                // started from a typed or tapped query does not pull up the keyboard; the three
                // callbacks go straight to the model.
                SearchField(
                    state.query,
                    initialQuery.isEmpty(),
                    model::onQueryChange,
                    model::submit,
                    model::clear,
                    Modifier
                        .weight(1f)
                        .padding(end = 12.dp),
                )
            }

            // The labels must stay in the same order as SCOPES, because the selected index comes
            // from SCOPES.indexOf(state.scope) and a tap maps back through SCOPES[it]; for
            // example, tapping the second label calls onScopeChange(SCOPES[1]). A scope missing
            // from SCOPES gives an index of -1.
            val options = listOf(R.string.news_seg_news, R.string.news_seg_articles, R.string.news_seg_all)
                .map { stringResource(it) }
            val index = SCOPES.indexOf(state.scope)
            NewsSegmentedControl(
                options,
                index,
                { model.onScopeChange(SCOPES[it]) },
                Modifier.padding(top = 4.dp),
            )

            // Each phase replaces the whole area below the scope control, so only one of these
            // five bodies is ever composed at a time.
            when (state.phase) {
                SearchPhase.RESTING -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The recents header and rows appear only when there is at least one recent
                    // query, while the suggestions header and pills below are shown in every
                    // resting state.
                    if (state.recents.isNotEmpty()) {
                        item {
                            Text(
                                text = stringResource(R.string.news_search_recents),
                                color = scheme.onSurfaceVariant,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                        }

                        // Each recent query string is its own lazy-list key, so the list must hold
                        // no duplicates; LazyColumn rejects two items with the same key.
                        items(
                            items = state.recents,
                            key = { it },
                        ) { recent ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The order matters: the tapped text becomes the query
                                        // first, so rememberQuery() and search(true) both act on
                                        // it and not on whatever was typed before.
                                        model.onQueryChange(recent)
                                        model.rememberQuery()
                                        model.search(true)
                                    }
                                    .padding(top = 10.dp, end = 8.dp, bottom = 10.dp),
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.History,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = scheme.onSurfaceVariant,
                                )

                                Text(
                                    text = recent,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.weight(1f),
                                    color = scheme.onSurface,
                                )

                                // Removal reads model.state.value rather than the captured
                                // snapshot, so it filters the list as it stands at tap time;
                                // filter drops every entry equal to the tapped one, and the
                                // shortened list is handed to persist().
                                IconButton(
                                    onClick = {
                                        model.persist(model.state.value.recents.filter { it != recent })
                                    },
                                ) {
                                    Icon(
                                        imageVector = Icons.Outlined.Close,
                                        contentDescription = stringResource(R.string.news_recent_remove),
                                        modifier = Modifier.size(20.dp),
                                        tint = scheme.onSurfaceVariant,
                                    )
                                }
                            }
                        }
                    }

                    item {
                        Text(
                            text = stringResource(R.string.news_search_suggestions),
                            color = scheme.onSurfaceVariant,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }

                    // FlowRow wraps the pills onto new lines as needed; each SUGGESTIONS entry
                    // destructures into the tab request it opens and the string resource for its
                    // label.
                    item {
                        FlowRow(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            SUGGESTIONS.forEach { (request, label) ->
                                NewsPill(
                                    label = stringResource(label),
                                    selected = false,
                                    onClick = { openTopic(request) },
                                )
                            }
                        }
                    }
                }

                // Always draws exactly four placeholder rows in a plain Column, whatever the
                // eventual number of results.
                SearchPhase.LOADING -> Column(
                    modifier = Modifier.padding(top = 12.dp),
                ) {
                    repeat(4) { SearchRowSkeleton() }
                }

                SearchPhase.RESULTS -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    item {
                        // Shows the number of results loaded so far rather than a server total, so
                        // it grows as pages arrive; if two pages have brought 20 results each, it
                        // reads 40.
                        Text(
                            text = state.results.size.toString(),
                            color = scheme.onSurfaceVariant,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }

                    // Results are keyed by id, so ids must stay unique across every loaded page.
                    items(
                        items = state.results,
                        key = { it.id },
                    ) { result ->
                        ArticleRow(result, onClick = { openArticle(result) })
                    }

                    // Once hasMore turns false the trailing item leaves composition, which cancels
                    // its effect and stops further page requests from this list.
                    if (state.hasMore) {
                        item(key = "more") {
                            // Keyed on the result count, so this runs once when the trailing
                            // "more" item is composed and again only after a page grows the list;
                            // a page that adds nothing leaves the count unchanged and does not
                            // trigger another request while the item stays shown. load() asks for
                            // the next page.
                            LaunchedEffect(state.results.size) { model.load() }
                        }
                    }
                }

                // The query is trimmed for the message and the manga-search button, so surrounding
                // spaces never appear in the text or reach GarbenexSearchScreen.
                SearchPhase.NONE -> Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    NewsStateMessage(
                        icon = Icons.Outlined.SearchOff,
                        iconBg = linkColor(),
                        iconColor = scheme.primaryContainer,
                        title = stringResource(R.string.news_search_none_title),
                        sub = stringResource(R.string.news_search_none_body, state.query.trim()),
                    )

                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 18.dp, end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // take(3) shows at most the first three suggestions here, or all of them
                        // if SUGGESTIONS holds fewer.
                        SUGGESTIONS.take(3).forEach { (request, label) ->
                            NewsPill(
                                label = stringResource(label),
                                selected = false,
                                onClick = { openTopic(request) },
                            )
                        }
                    }

                    NewsButton(
                        label = stringResource(R.string.news_search_in_manga, state.query.trim()),
                        onClick = { navigator.push(GarbenexSearchScreen(state.query.trim())) },
                        selected = false,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                            .fillMaxWidth(),
                    )
                }

                // Retry calls search(true), the same call a recent-query tap makes, and it
                // searches with whatever query is still held in the model state.
                SearchPhase.OFFLINE -> NewsStateMessage(
                    icon = Icons.Outlined.CloudOff,
                    iconBg = GarbenexTokens.Lock,
                    iconColor = scheme.surface,
                    title = stringResource(R.string.news_search_offline_title),
                    sub = stringResource(R.string.news_search_offline_body),
                    content = {
                        NewsButton(
                            label = stringResource(R.string.action_retry),
                            selected = true,
                            onClick = { model.search(true) },
                        )
                    },
                )
            }
        }
    }
}

/** The search box: one line, the keyboard's search action submits, a clear button while not empty. */
@Composable
fun SearchField(
    query: String,
    autoFocus: Boolean,
    onQueryChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // The FocusRequester is remembered so that the instance attached to the text field is the same
    // one the auto-focus effect below uses.
    val focus = remember { FocusRequester() }
    Row(
        modifier.heightIn(min = 44.dp).clip(GarbenexShapes.Row).background(colors.surfaceContainer).padding(start = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The decoration box draws the placeholder only while the query is empty, and it calls
        // field() after the placeholder so the typed text and cursor draw on top of it; field()
        // must run exactly once per composition.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f).focusRequester(focus),
            singleLine = true,
            textStyle = TextStyle(color = colors.onSurface, fontSize = 15.sp),
            cursorBrush = SolidColor(colors.primary),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSubmit() }),
            decorationBox = { field ->
                if (query.isEmpty()) Text(stringResource(R.string.action_search), color = colors.onSurfaceVariant, fontSize = 15.sp)
                field()
            },
        )
        // The clear button appears only while there is text; what clearing resets is up to the
        // onClear callback.
        if (query.isNotEmpty()) {
            IconButton(onClick = onClear) { Icon(Icons.Outlined.Close, stringResource(R.string.news_search_clear)) }
        }
    }
    // LaunchedEffect(Unit) runs once when the field first enters composition, after the
    // focusRequester modifier is attached, so focus is requested a single time and not on every
    // keystroke.
    if (autoFocus) LaunchedEffect(Unit) { focus.requestFocus() }
}

/** A result row while the search loads: the same shape as a feed row. */
@Composable
fun SearchRowSkeleton() {
    RowSkeleton()
}

/** A small section label above a list. */
@Composable
fun Overline(text: String, modifier: Modifier = Modifier) {
    // The modifier is passed positionally as Text's second parameter; colour, size and weight are
    // fixed, so callers can vary only the text and its placement.
    Text(text, modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.Bold)
}
