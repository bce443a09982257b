/*
 * Compose pieces for browsing titles by translation status: a chip row that picks a status, a grid
 * that loads and shows the titles for that status, a rail of titles being translated, and an
 * empty-state line. The chips never hold the status themselves; the caller keeps it, passes it to
 * the chips and to the grid, and changes it from the chip callback, which reloads the grid.
 */
package ir.garbenex.translation

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.presentation.components.ShelfCard
import eu.kanade.tachiyomi.R
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaCover

/** Status filter chips. */
@Composable
internal fun BrowseStatusChips(status: BrowseStatus, onStatusSelected: (BrowseStatus) -> Unit) {
    // Remembered so the chip row keeps its scroll offset across recompositions.
    val scroll = rememberScrollState()
    Row(
        modifier = Modifier
            .horizontalScroll(scroll)
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A chip is drawn selected when the passed status equals its value, and tapping it only
        // reports that value back, so the selection changes only when the caller updates status.
        FilterChipP1(stringResource(R.string.library_filter_all), status == BrowseStatus.ALL, false) {
            onStatusSelected(BrowseStatus.ALL)
        }
        FilterChipP1(
            stringResource(R.string.translation_now_translating),
            status == BrowseStatus.TRANSLATING,
            true,
        ) { onStatusSelected(BrowseStatus.TRANSLATING) }
        FilterChipP1(stringResource(R.string.translation_badge_complete), status == BrowseStatus.COMPLETE, false) {
            onStatusSelected(BrowseStatus.COMPLETE)
        }
    }
}

/**
 * Lazy grid of manga for the selected status.
 *
 * [loadStatusManga] runs again whenever [status] changes, via [produceState].
 */
@Composable
internal fun BrowseStatusGrid(
    status: BrowseStatus,
    values: PaddingValues,
    impl: (@Composable () -> Unit)?,
    onItemClick: (Manga) -> Unit,
) {
    // The producer restarts when status changes, but the remembered value is not reset, so after
    // the first load the previous grid stays visible until the new load returns; Loading is seen
    // only on first composition.
    val state by produceState<BrowseGridState>(BrowseGridState.Loading, status) {
        value = loadStatusManga(status)
    }
    // Adaptive fits as many columns of at least 96dp as the width allows, counting the 12dp gaps:
    // with 360dp available, (360 + 12) / (96 + 12) is about 3.4, giving 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(96.dp),
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The caller's content (the status chips) heads the grid in every state, across its width,
        // so the user can switch status from here.
        item(span = { GridItemSpan(maxLineSpan) }) { impl?.invoke() }
        when (val s = state) {
            is BrowseGridState.Ready -> items(s.manga, key = { it.id }) { manga ->
                ShelfCard(
                    cover = MangaCover(manga.id, manga.source, manga.favorite, manga.thumbnailUrl, manga.coverLastModified),
                    title = manga.title,
                    onClick = { onItemClick(manga) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            BrowseGridState.Loading, BrowseGridState.Error -> Unit
        }
        // A failed load or a status without titles shows the empty line.
        if (state == BrowseGridState.Error || (state as? BrowseGridState.Ready)?.manga?.isEmpty() == true) {
            item(span = { GridItemSpan(maxLineSpan) }) { EmptyLine() }
        }
    }
}

/** The catalogue's header: the status [chips], then the rail of titles being translated. */
@Composable
internal fun BrowseTranslationSection(chips: @Composable () -> Unit, onOpen: (TranslationItemDto) -> Unit) {
    Column {
        chips()
        BrowseTranslatingRail(onOpen)
    }
}

/**
 * Horizontal rail of up to four titles that are currently being translated.
 */
@Composable
internal fun BrowseTranslatingRail(onOpen: (TranslationItemDto) -> Unit) {
    val translation by TranslationRepository.state.collectAsState()
    // Nothing is drawn until the repository has published a state.
    val data = translation ?: return
    // Entries without a manga are dropped before the cap, so with six active entries of which one
    // lacks a manga, the first four of the remaining five are shown.
    val active = data.active.filter { it.manga != null }.take(4)
    // An empty rail draws nothing at all, not even the header or the follow sheets below.
    if (active.isEmpty()) return

    val follow = rememberFollowController()
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Text(
            stringResource(R.string.translation_now_translating),
            style = MaterialTheme.typography.titleSmall.copy(fontSize = 14.sp),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            active.forEach { item ->
                NowTranslatingRow(
                    item = item,
                    followed = item.manga in follow.followed,
                    onOpen = onOpen,
                    onFollow = follow::toggle,
                    modifier = Modifier.width(280.dp),
                )
            }
        }
    }
    // Drawn after the rail, so the follow sheets exist only when at least one title is shown.
    follow.Sheets()
}

/**
 * Full-width, padded, muted message for a status with no titles.
 */
@Composable
internal fun EmptyLine() {
    Text(
        stringResource(R.string.browse_status_empty),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 13.sp,
    )
}
