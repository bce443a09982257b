/*
 * Renders the news feed tab as one pull-to-refresh lazy list whose body is chosen from the flags
 * in NewsUiState. NewsTabContent reduces those flags to a single feed phase. It then always emits
 * the category chip row first, followed by skeletons, an error or empty message, or the featured
 * card plus article rows. Changing chips scrolls back to the top, and a trailing sentinel item
 * requests the next page once it is composed. The other composables are the pieces that list is
 * built from: placeholders, the chip row, the empty message, the featured card and the offline
 * banner.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Article
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.linkColor
import ir.garbenex.ui.design.GarbenexTokens

import tachiyomi.presentation.core.components.material.PullRefresh
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Holds no feed data of its own: every user action is passed up through a callback, and the caller
 * supplies a new state.
 */
@Composable
fun NewsTabContent(
    state: NewsUiState,
    contentPadding: PaddingValues,
    onChipSelected: (String?) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onBrowseAll: () -> Unit,
    onArticleClick: (ArticleDto) -> Unit,
    onLoadMore: () -> Unit,
) {
    val loaded = state.loaded
    val empty = state.items.isEmpty()
    val failed = state.failed
    val fromCache = state.fromCache
    // The branches are tested in order, so cached items win over a failure. With loaded and failed
    // both true and fromCache true, 3 items give OFFLINE but 0 items give ERROR. A failure with
    // items that are not cached falls through to CONTENT. An empty list never reaches CONTENT.
    val phase = when {
        !loaded && !failed -> FeedPhase.LOADING
        fromCache && !empty -> FeedPhase.OFFLINE
        failed && empty -> FeedPhase.ERROR
        empty -> FeedPhase.EMPTY
        else -> FeedPhase.CONTENT
    }
    // Remembered so the scroll position survives recomposition, and shared with the chip-change
    // effect below.
    val listState = rememberLazyListState()

    // Jump back to the top whenever the selected chip changes.
    LaunchedEffect(state.chipKey) {
        // The effect also runs on first composition, so the initial show scrolls to index 0 as
        // well.
        listState.scrollToItem(0)
    }

    // Pull-to-refresh is disabled during LOADING, so a refresh cannot start before the first load
    // has settled.
    PullRefresh(
        refreshing = state.refreshing,
        enabled = phase != FeedPhase.LOADING,
        onRefresh = onRefresh,
        indicatorPadding = contentPadding,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
        ) {
            // The chip row is the first item in every phase, so the category can still be changed
            // while loading, empty or failed.
            item { ChipRow(state.chipKey, onChipSelected) }
            when (phase) {
                FeedPhase.LOADING -> {
                    item { FeaturedSkeleton() }
                    item { RowSkeleton() }
                }
                FeedPhase.ERROR -> item { ErrorState(onRetry) }
                FeedPhase.EMPTY -> item { EmptyState(state, onChipSelected, onBrowseAll) }
                FeedPhase.OFFLINE, FeedPhase.CONTENT -> {
                    if (phase == FeedPhase.OFFLINE) {
                        item { OfflineBanner() }
                    }
                    // first() cannot throw here, because both OFFLINE and CONTENT are only chosen
                    // when items is non-empty. Item 0 becomes the featured card and drop(1) feeds
                    // the rest to plain rows.
                    val featured = state.items.first()
                    item { FeaturedCard(featured) { onArticleClick(featured) } }
                    items(state.items.drop(1)) { article ->
                        ArticleRow(article) { onArticleClick(article) }
                    }
                    // At the end of the list the next page loads, once per page reached.
                    if (state.hasMore) {
                        item {
                            // Keying the effect by page means a new page number triggers another
                            // request while the sentinel is still composed.
                            LaunchedEffect(state.page) { onLoadMore() }
                            // The sentinel needs real height so the list lays it out, and composes
                            // it, once the user reaches the end.
                            Box(Modifier.fillMaxWidth().height(48.dp))
                        }
                    }
                }
            }
        }
    }
}

/** Placeholder for a single article row: thumbnail plus three text lines. */
@Composable
fun RowSkeleton() {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail block is 96×72 dp, clipped to the same Field shape as the real row image.
        SkeletonBlock(Modifier.size(96.dp, 72.dp).clip(GarbenexShapes.Field))
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Widths shrinking from 95% to 70% to 40% imitate ragged text lines; the last, shorter
            // bar stands in for a meta line.
            SkeletonBlock(Modifier.fillMaxWidth(0.95f).height(12.dp))
            SkeletonBlock(Modifier.fillMaxWidth(0.7f).height(12.dp))
            SkeletonBlock(Modifier.fillMaxWidth(0.4f).height(10.dp))
        }
    }
}

/**
 * A horizontal row with one chip per FEED_CHIPS entry; a chip is selected when its key equals
 * selectedKey, so a null selection highlights the chip whose key is null.
 */
@Composable
fun ChipRow(selectedKey: String?, onChipSelected: (String?) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Item keys must be non-null, so the null-key chip gets the fixed key "__all__" to stay
        // stable across recompositions.
        items(FEED_CHIPS, key = { it.key ?: "__all__" }) { chip ->
            CategoryChip(
                label = stringResource(chip.label),
                selected = chip.key == selectedKey,
                onClick = { onChipSelected(chip.key) },
            )
        }
    }
}

/**
 * Chooses the empty-feed message from the selected chip: null gives the ALL texts, any other key
 * gives the FORMAT texts. The same kind is passed to EmptyStateActions so the buttons match the
 * message.
 */
@Composable
fun EmptyState(state: NewsUiState, onChipSelected: (String?) -> Unit, onBrowseAll: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    val kind = if (state.chipKey == null) EmptyKind.ALL else EmptyKind.FORMAT
    val (titleRes, bodyRes) = when (kind) {
        EmptyKind.ALL -> R.string.news_empty_news_all_title to R.string.news_empty_none_body
        EmptyKind.FORMAT -> R.string.news_empty_format_title to R.string.news_empty_category_body
    }
    NewsStateMessage(
        Icons.AutoMirrored.Outlined.Article,
        linkColor(),
        scheme.primaryContainer,
        stringResource(titleRes),
        stringResource(bodyRes),
    ) {
        EmptyStateActions(kind, onBrowseAll, onChipSelected)
    }
}

/** The featured card: hero image with an optional category chip, then a bold title and meta line. */
@Composable
fun FeaturedCard(dto: ArticleDto, onClick: () -> Unit) {
    // Outer padding comes first, then clip, so the background, border and click ripple all stay
    // inside the card shape.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, GarbenexShapes.Card)
            .clickable(onClick = onClick),
    ) {
        Box(Modifier.fillMaxWidth().height(190.dp)) {
            val heroUrl = heroImage(dto)
            // The hero image fills the 190 dp box, and the optional chip label is drawn on top of
            // it.
            ArticleImage(heroUrl, Modifier.fillMaxSize())
            val chipLabel = chipLabelRes(dto)
            if (chipLabel != null) {
                // Padding 12 dp offsets the label from the corner; the inner padding after
                // background sets the space between the accent pill and its text.
                Text(
                    text = stringResource(chipLabel),
                    color = Color.White,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(12.dp)
                        .clip(GarbenexShapes.Small)
                        .background(GarbenexTokens.Accent)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                )
            }
        }
        Column(Modifier.padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 14.dp)) {
            Text(
                text = isolateLatinRuns(dto.title),
                fontSize = 16.5.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 26.4.sp,
            )
            // NEWS_FEATURED selects the meta-line format used for the featured card.
            MetaText(metaLine(dto, MetaVariant.NEWS_FEATURED), Modifier.padding(top = 4.dp))
        }
    }
}

/** Placeholder matching the real featured card's shape and padding. */
@Composable
fun FeaturedSkeleton() {
    // Uses the same modifier chain as FeaturedCard minus clickable, so swapping it for the real
    // card does not shift the layout.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, GarbenexShapes.Card),
    ) {
        // A 190 dp box, the same as the hero image height, filled with a slightly darker container
        // color.
        Box(
            Modifier
                .fillMaxWidth()
                .height(190.dp)
                .background(MaterialTheme.colorScheme.surfaceContainer),
        )
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            SkeletonBlock(Modifier.fillMaxWidth(0.9f).height(14.dp))
            SkeletonBlock(Modifier.fillMaxWidth(0.6f).height(14.dp))
            SkeletonBlock(Modifier.fillMaxWidth(0.35f).height(10.dp))
        }
    }
}

@Composable
fun OfflineBanner() {
    // A bordered notice shown above cached content: the icon plus one message that takes the
    // remaining width.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .clip(GarbenexShapes.Row)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, GarbenexShapes.Row)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, since the text beside it carries the message.
        Icon(
            imageVector = Icons.Outlined.CloudOff,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // weight(1f) lets the message wrap inside the space left after the icon instead of pushing
        // past the banner edge.
        Text(
            text = stringResource(R.string.news_offline_banner_news),
            modifier = Modifier.weight(1f),
            fontSize = 12.5.sp,
            lineHeight = 20.sp,
        )
    }
}
