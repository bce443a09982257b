/*
 * Renders a catalogue home screen as one vertical list: a loading state, a full-screen error with
 * a retry action, or the content sections. CatalogContent picks one of these from its flags and
 * lists. It then stacks the caller's header, an optional featured card, a row of genre chips, and
 * a headed shelf each for the latest and popular titles. Taps leave only through callbacks: manga
 * taps pass the manga id up through Shelf and FeaturedCard, and genre taps pass the genre string,
 * so these composables hold no state of their own.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material.icons.outlined.Whatshot
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.GenreChip
import eu.kanade.presentation.components.ShelfCard
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.CoverImage
import ir.garbenex.ui.design.GarbenexShapes
import ir.tapsell.sdk.p1Card
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaCover
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.EmptyScreenAction
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * featuredTag defaults to a string resource, which is read during composition each time the caller
 * omits it.
 */
@Composable
fun CatalogContent(
    isLoading: Boolean,
    hasError: Boolean,
    featuredManga: Manga?,
    featuredTitle: String,
    featuredDescription: String?,
    featuredTag: String = stringResource(R.string.browse_featured_tag),
    genres: List<String>,
    latest: List<Manga>,
    popular: List<Manga>,
    contentPadding: PaddingValues,
    onMangaClick: (Long) -> Unit,
    onGenreClick: (String) -> Unit,
    onRetry: () -> Unit,
    header: @Composable () -> Unit,
) {
    // The branches are tested in order, so isLoading wins even when hasError is also true.
    when {
        isLoading -> LoadingScreen()

        // The error screen appears only when nothing at all could be shown. If hasError is true
        // but, say, one popular title loaded, the list renders that single shelf and the error is
        // not surfaced.
        hasError && featuredManga == null && latest.isEmpty() && popular.isEmpty() -> {
            EmptyScreen(
                stringResource(R.string.garbenex_catalog_load_error),
                modifier = Modifier.fillMaxSize(),
                actions = persistentListOf(
                    EmptyScreenAction(
                        stringRes = R.string.action_retry,
                        icon = Icons.Outlined.Refresh,
                        onClick = onRetry,
                    ),
                ),
            )
        }

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
        ) {
            // The header is always the first item, so it stays visible even when every section
            // below it is empty.
            item { header() }

            // When featuredManga is null, featuredTitle, featuredDescription and featuredTag are
            // not used.
            if (featuredManga != null) {
                item {
                    FeaturedCard(
                        description = featuredDescription,
                        manga = featuredManga,
                        title = featuredTitle,
                        tag = featuredTag,
                        onClick = onMangaClick,
                    )
                }
            }

            if (genres.isNotEmpty()) {
                item {
                    // The chips sit in a nested horizontal row without keys, content padding or
                    // spacing, unlike the shelves.
                    LazyRow {
                        items(genres) { genre ->
                            GenreChip(genre, onClick = { onGenreClick(genre) })
                        }
                    }
                }
            }

            // The heading and its shelf are added as two items under the same check, so a heading
            // never appears without titles beneath it.
            if (latest.isNotEmpty()) {
                item {
                    HomeRail(stringResource(R.string.garbenex_shelf_latest), Icons.Outlined.Restore)
                }
                item { Shelf(latest, onMangaClick) }
            }

            if (popular.isNotEmpty()) {
                item {
                    HomeRail(stringResource(R.string.garbenex_shelf_popular), Icons.Outlined.Whatshot)
                }
                item { Shelf(popular, onMangaClick) }
            }
        }
    }
}

/**
 * Horizontal cover shelf.
 */
@Composable
fun Shelf(
    list: List<Manga>,
    onMangaClick: (Long) -> Unit,
) {
    // The 16 dp horizontal padding lines the first cover up with the 16 dp inset of the headings
    // and the featured card.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Items are keyed by manga id, so each id must appear at most once in list.
        items(list, key = { it.id }) { manga ->
            ShelfCard(
                cover = MangaCover(
                    manga.id,
                    manga.source,
                    manga.favorite,
                    manga.thumbnailUrl,
                    manga.coverLastModified,
                ),
                title = manga.title,
                onClick = { onMangaClick(manga.id) },
            )
        }
    }
}

/** The featured title: its cover beside the [tag], [title] and [description]; a tap opens it. */
@Composable
fun FeaturedCard(
    description: String?,
    manga: Manga,
    title: String,
    tag: String,
    onClick: (Long) -> Unit,
) {
    // Modifier order matters here. The outer padding spaces the card from the screen edges, and
    // clickable comes after p1Card so the whole card is the touch target. The last padding insets
    // the content inside that target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .p1Card()
            .clickable { onClick(manga.id) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The cover has a fixed 80 by 114 dp size, so card height does not depend on the image.
        CoverImage(manga.thumbnailUrl, Modifier.size(80.dp, 114.dp).clip(GarbenexShapes.Control))
        // weight(1f) gives the text column whatever width remains after the cover and the 12 dp
        // gap.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(tag, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Null, empty and whitespace-only descriptions are all skipped. The check also
            // smart-casts description to a non-null String for the Text below.
            if (!description.isNullOrBlank()) {
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A section heading of the catalogue: [icon] and [title]. */
@Composable
fun HomeRail(title: String, icon: ImageVector) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 18.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title next to it already names the
        // section.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
    }
}
