/*
 * Builds the home screen's sections as composables: horizontal cover rails for continue,
 * downloaded, fresh and starters, plus vertical lists of followed series and news. Each rail emits
 * a SectionHeader followed by a LazyRow, and its items go through railItems. railItems maps each
 * element to a RailTile through the caller's lambda and draws a CompactMangaCover keyed by manga
 * id. Backend manga become tiles via railTile, which prefers the non-blank Persian title and small
 * thumbnail. The followed and news sections emit every row at once with a plain loop instead of
 * lazily, so each row is composed even when off screen.
 */
package ir.garbenex.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.presentation.components.SectionHeader
import eu.kanade.tachiyomi.R
import ir.garbenex.news.NewsRowItem
import ir.garbenex.translation.recencyText
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.source.backend.BackendMangaList
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Header + horizontal cover rail (Continue shelf).
 */
@Composable
fun CompactContinueShelf(
    items: List<ContinueItem>,
    onMangaClick: (Long) -> Unit,
    onSeeAll: () -> Unit,
) {
    // The header's see-all action calls onSeeAll directly. The header and the LazyRow are emitted
    // as siblings, so the caller's layout decides how they stack.
    SectionHeader(title = stringResource(R.string.home_c_sec_continue), action = stringResource(R.string.home_c_see_all), onAction = onSeeAll)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only the manga id reaches the caller. The tile is built without the predownloaded or new
        // flags, so continue tiles show neither badge.
        railItems(items = items, onMangaClick = { onMangaClick(it.mangaId) }) { RailTile(it.mangaId, it.title, it.cover) }
    }
}

/**
 * "Downloaded" rail.
 */
@Composable
fun DownloadedShelf(
    items: List<DownloadedItem>,
    onMangaClick: (Long) -> Unit,
) {
    SectionHeader(title = stringResource(R.string.home_c_sec_downloaded))
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Every tile in this rail is marked predownloaded, whatever the item holds.
        railItems(items = items, onMangaClick = { onMangaClick(it.mangaId) }) { RailTile(it.mangaId, it.title, it.cover, isPredownloaded = true) }
    }
}

/** What a compact cover tile shows of one rail item. */
internal data class RailTile(
    val mangaId: Long,
    val title: String,
    val cover: Any?,
    val isPredownloaded: Boolean = false,
    val isNew: Boolean = false,
)

/** Horizontal rail of compact cover tiles. */
internal fun <T> LazyListScope.railItems(
    items: List<T>,
    onMangaClick: (T) -> Unit,
    tile: (T) -> RailTile,
) {
    /**
     * The key is the manga id, and LazyRow keys must be unique, so a list holding the same id
     * twice fails. The tile lambda runs once for the key and again for the content, so it must
     * give the same id both times and should stay cheap. One shared content type lets every cell
     * reuse the same composition slot.
     */
    items(
        items = items,
        key = { tile(it).mangaId },
        contentType = { "compact_cover" },
    ) { item ->
        val manga = tile(item)
        // The click hands back the original element rather than the RailTile, so callers get all
        // of its fields.
        CompactMangaCover(
            title = manga.title,
            cover = manga.cover,
            isPredownloaded = manga.isPredownloaded,
            isNew = manga.isNew,
            onClick = { onMangaClick(item) },
        )
    }
}

/**
 * Shows the followed header with explanatory text and no see-all action, as the counterpart of
 * FollowedSection.
 */
@Composable
fun FollowedHint() {
    SectionHeader(title = stringResource(R.string.home_c_sec_followed))
    val scheme = MaterialTheme.colorScheme
    Text(
        text = stringResource(R.string.home_c_followed_hint),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = scheme.onSurfaceVariant,
        fontSize = 12.sp,
    )
}

/**
 * Followed series: one row per title with its cover, last update time and a chip.
 */
@Composable
fun FollowedSection(
    rows: List<FollowedRow>,
    onRowClick: (FollowedRow) -> Unit,
    onSeeAll: () -> Unit,
) {
    SectionHeader(title = stringResource(R.string.home_c_sec_followed), action = stringResource(R.string.home_c_see_all), onAction = onSeeAll)
    val scheme = MaterialTheme.colorScheme
    // Rows have no key, so any remembered state inside a row follows its position rather than its
    // series.
    for (row in rows) {
        // Rounded cover + chip pill, so each follow reads cleanly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .clickable { onRowClick(row) }
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cover is decorative for accessibility and is cropped into a fixed 44 by 60 dp
            // frame with small rounded corners.
            AsyncImage(
                model = row.cover,
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp, 60.dp)
                    .clip(GarbenexShapes.Small),
                contentScale = ContentScale.Crop,
            )
            // The weight gives this column whatever width the cover and the chip leave, so long
            // titles ellipsize instead of pushing the chip off the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(text = row.title, fontSize = 13.5.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // Today shows a time range only when both from and to are present. If either is
                // null, it falls back to the plain today text. Ago delegates to recencyText.
                val whenText = when (val at = row.at) {
                    is FollowedWhen.Today -> if (at.from != null && at.to != null) {
                        stringResource(R.string.home_c_followed_today_range, at.from.toPersianDigits(), at.to.toPersianDigits())
                    } else {
                        stringResource(R.string.home_c_followed_today)
                    }
                    is FollowedWhen.Ago -> recencyText(at.recency)
                }
                Text(
                    text = whenText,
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
            // Copied to a local so the when branches below can smart-cast it.
            val chip = row.chip
            // Plus shows its count in Persian digits. Chapter truncates its number with toInt, so
            // 12.5 shows as chapter 12. A null number shows the generic new label instead.
            Text(
                text = when (chip) {
                    is FollowedChip.Plus -> stringResource(R.string.home_c_chip_plus, chip.count.toPersianDigits())
                    is FollowedChip.Chapter -> chip.number?.let { stringResource(R.string.home_c_chapter, it.toInt().toPersianDigits()) }
                        ?: stringResource(R.string.home_c_chip_new) // no chapter number
                },
                modifier = Modifier
                    .background(scheme.primaryContainer, GarbenexShapes.Small)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = scheme.onPrimaryContainer,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.ExtraBold,
                maxLines = 1,
            )
        }
    }
}

/** "Fresh" rail. */
@Composable
fun HomeFreshRail(
    items: List<BackendMangaList>,
    onMangaClick: (BackendMangaList) -> Unit,
) {
    // This rail has no see-all action.
    SectionHeader(title = stringResource(R.string.home_fresh_title))
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The click handler is passed through unchanged, so callers receive the whole
        // BackendMangaList. Tiles carry the 24-hour new flag from railTile.
        railItems(items = items, onMangaClick = onMangaClick) { it.railTile() }
    }
}

/** "Starters" rail. */
@Composable
fun StartersShelf(
    items: List<BackendMangaList>,
    onMangaClick: (BackendMangaList) -> Unit,
    onSeeAll: () -> Unit,
) {
    // Same layout as the fresh rail, plus a see-all action.
    SectionHeader(title = stringResource(R.string.home_c_sec_starters), action = stringResource(R.string.home_c_see_all), onAction = onSeeAll)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Tiles come from the same railTile mapping as the fresh rail.
        railItems(items = items, onMangaClick = onMangaClick) { it.railTile() }
    }
}

/** A backend manga as a tile: its Persian title when it has one, and the small thumbnail. */
private fun BackendMangaList.railTile() = RailTile(
    mangaId = id,
    title = titlePersian?.takeIf { it.isNotBlank() } ?: title,
    cover = thumbnailSmallUrl?.takeIf { it.isNotBlank() } ?: thumbnailUrl,
    isNew = hasNew24h,
)

/**
 * Compact "news" section. Same row primitive as the news page.
 */
@Composable
fun HomeNewsSection(
    items: List<ir.garbenex.source.backend.ArticleDto>,
    onItemClick: (ir.garbenex.source.backend.ArticleDto) -> Unit,
    onSeeAll: () -> Unit,
) {
    // Reuses the news page's row item, so changes there show up here too.
    SectionHeader(title = stringResource(R.string.home_c_sec_news), action = stringResource(R.string.home_c_see_all), onAction = onSeeAll)
    // Every article is composed eagerly in order, with no limit applied here.
    for (item in items) {
        // The title is wrapped in an unstyled annotated string. Kind "guide" selects the guide
        // meta variant, and any other kind, including null, gets the news variant. The thumbnail
        // size is fixed at 84 by 64 dp.
        NewsRowItem(
            title = androidx.compose.ui.text.buildAnnotatedString { append(item.title) },
            imageUrl = ir.garbenex.news.rowImage(item),
            meta = ir.garbenex.news.metaLine(item, if (item.kind == "guide") ir.garbenex.news.MetaVariant.GUIDE_ROW else ir.garbenex.news.MetaVariant.NEWS_ROW),
            onClick = { onItemClick(item) },
            thumbSize = androidx.compose.ui.unit.DpSize(84.dp, 64.dp),
        )
    }
}
