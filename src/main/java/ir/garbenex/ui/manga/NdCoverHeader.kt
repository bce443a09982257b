/*
 * Builds the manga detail header from four stateless composables and one small pill helper.
 * NdHeroSection stacks a blurred, faded copy of the cover behind a cover card, the title, the
 * author and a wrapping row of NdPill badges. NdDescription and NdGenreChips are drawn separately
 * below it, and NdTopBar is meant to sit over the hero. The caller supplies every value and
 * callback; NdDescription keeps the only local state, its expanded flag. The hero's topInset
 * should match the status-bar padding that NdTopBar reads itself, so the hero content starts below
 * the bar.
 */
package ir.garbenex.ui.manga

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.android.gms.signin.zaa
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.TranslationCoverBadge
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.domain.manga.model.Manga
import tachiyomi.presentation.core.i18n.stringResource

// Manga hero header: a blurred cover backdrop, a cover card next to the title and
// author, and a pill metadata row (rating, status, chapters). The synopsis and the
// genre chips are separate composables below.

// Matches a "[RATING:x.y]" marker (plus an optional newline) in a description.
val RATING_PREFIX = Regex("""\[RATING:([\d.]+)]\n?""")

@Composable
fun NdHeroSection(
    manga: Manga,
    chapterCount: Int,
    rating: Float?,
    topInset: Dp, // status-bar inset — content clears the transparent top bar by this much
    onCoverClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here in composition because the drawWithContent lambda below runs in the draw phase,
    // where MaterialTheme cannot be read.
    val background = MaterialTheme.colorScheme.background

    // The Box takes its height from the Column; the backdrop uses matchParentSize, so it fills
    // that height without adding to it.
    Box(modifier.fillMaxWidth()) {
        // 1) Blurred cover backdrop, faded towards the screen background.
        AsyncImage(
            model = ImageRequest.Builder(LocalPlatformContext.current).data(manga).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.matchParentSize()
                .drawWithContent {
                    // drawWithContent sits before blur and alpha in the chain, so drawContent
                    // paints the blurred image at 35% alpha. The gradient drawn after it stays
                    // sharp and opaque, so the bottom edge blends fully into the background
                    // colour.
                    drawContent()
                    drawRect(Brush.verticalGradient(listOf(Color.Transparent, background)))
                }
                .blur(8.dp)
                .alpha(0.35f),
            contentScale = ContentScale.Crop,
        )

        // This Column sets the header's height: the spacer, then the cover row.
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            // Clears the status-bar inset plus the 56-dp top bar slot.
            Spacer(Modifier.height(topInset + 56.dp))

            // 2) Left-aligned cover card next to the title/author stack.
            Row(
                Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A 120 dp width at a 2:3 ratio gives a 180 dp tall card; clip comes before
                // clickable, so the touch ripple keeps the card's shape.
                Box(
                    Modifier.width(120.dp).aspectRatio(2f / 3f)
                        .clip(GarbenexShapes.Row)
                        .clickable(onClick = onCoverClick),
                ) {
                    // Builds the same request as the backdrop, from the Manga object itself, so
                    // both images show the same cover.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalPlatformContext.current).data(manga).crossfade(true).build(),
                        contentDescription = stringResource(R.string.manga_cover),
                        // ContentScale.Crop fills the fixed width × 2:3 ratio box
                        // (scale up, crop overflow).
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The shared translation badge on the cover.
                    TranslationCoverBadge(mangaUrl = manga.url, withLabel = true)
                }
                // weight(1f) gives Column a bounded maxWidth → Text wraps instead of
                // measuring at its natural one-line width.
                Column(
                    Modifier.weight(1f).padding(top = 6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title has no maxLines, so a long title wraps onto as many lines as it
                    // needs and makes the header taller.
                    Text(
                        manga.title,
                        fontSize = 21.sp, fontWeight = FontWeight.ExtraBold, color = Color.White, lineHeight = 26.sp,
                    )
                    // A null, empty or whitespace-only author adds no line at all, not an empty
                    // one.
                    manga.author?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(top = 7.dp),
                            fontSize = 13.sp,
                            color = Color.White.copy(alpha = 0.72f),
                        )
                    }

                    // The stat pills ride below the title in a FlowRow so they wrap to a
                    // second line instead of widening the header.
                    androidx.compose.foundation.layout.FlowRow(
                        Modifier.padding(top = 11.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A null rating hides the star pill. The value is shown with one decimal
                        // in the default locale, so 4.37 becomes "4.4".
                        if (rating != null) NdPill(Icons.Outlined.Star, "%.1f".format(rating), gold = true)
                        // Status 0 (unknown) shows no pill.
                        if (manga.status != 0L) {
                            // Status codes 1 to 6 map to their labels. Any other non-zero code,
                            // for example 7, still shows a pill, labelled as not applicable.
                            NdPill(
                                Icons.Outlined.CheckCircle,
                                stringResource(
                                    when (manga.status.toInt()) {
                                        1 -> R.string.garbenex_status_ongoing
                                        2 -> R.string.garbenex_status_completed
                                        3 -> R.string.garbenex_status_licensed
                                        4 -> R.string.garbenex_status_publishing_finished
                                        5 -> R.string.garbenex_status_cancelled
                                        6 -> R.string.chapter_paused
                                        else -> R.string.not_applicable
                                    },
                                ),
                                gold = false,
                            )
                        }
                        // The count goes into the plural-free format string as its argument, and
                        // zero or a negative count hides the pill.
                        if (chapterCount > 0) NdPill(
                            Icons.Outlined.Article,
                            stringResource(R.string.garbenex_chapter_count, chapterCount),
                            gold = false,
                        )
                    }
                }
            }

        }
    }
}

// Synopsis: tap to expand (maxLines 4 ⇄ unbounded, animateContentSize); a "more"
// hint sits at the bottom end while collapsed.
@Composable
fun NdDescription(text: String, modifier: Modifier = Modifier) {
    // Saved with rememberSaveable, so the expanded state survives recreation such as rotation.
    // Each call site keeps its own flag.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Clickable comes before padding, so taps anywhere in the padded area toggle the text.
    // animateContentSize sits inside the padding and animates the height change between four lines
    // and the full text.
    Box(
        modifier.fillMaxWidth()
            .clickable { expanded = !expanded }
            .padding(horizontal = 18.dp, vertical = 16.dp)
            .animateContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Int.MAX_VALUE lifts the line limit when expanded; collapsed, the fourth line ends in an
        // ellipsis.
        Text(
            text,
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else 4,
        )
        // The hint is drawn after the text in the same Box, so it lies on top of the text's
        // bottom-end corner. The leading space keeps it from touching the text beside it.
        if (!expanded) {
            Text(
                " " + stringResource(R.string.manga_info_expand),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }
}

// Genre chips: outlined pill surfaces; tapping one reports its genre.
@Composable
fun NdGenreChips(genres: List<String>, onGenreClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // The FlowRow wraps chips onto new rows when the width runs out. An empty list still takes up
    // the 4 dp vertical padding on each side.
    androidx.compose.foundation.layout.FlowRow(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Each list entry gets its own chip, duplicates included. The callback receives the same
        // string that is shown.
        genres.forEach { genre ->
            Surface(
                modifier = Modifier.clickable { onGenreClick(genre) },
                shape = GarbenexShapes.Pill,
                color = MaterialTheme.colorScheme.surfaceVariant,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                Text(
                    genre,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 11.dp, vertical = 5.dp),
                )
            }
        }
    }
}

// Small icon + label badge on a translucent dark pill, in gold or muted white.
@Composable
fun NdPill(icon: ImageVector, label: String, gold: Boolean = false) {
    // Gold accent comes from the app's shared gold colour.
    val fg = if (gold) Color(zaa.goldColor(currentComposer).toULong()) else Color.White.copy(alpha = 0.85f)
    // Background comes before padding, so the dark pill covers the 9 × 5 dp padding around the
    // icon and label.
    Row(
        Modifier
            .background(Color.Black.copy(alpha = 0.25f), GarbenexShapes.Pill)
            .padding(horizontal = 9.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the label share the same colour; the icon has no content description
        // because the label next to it already carries the meaning.
        Icon(icon, null, Modifier.size(13.dp), fg)
        Text(label, color = fg, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

// Top row with a back button and an optional overflow action, padded below the
// status bar.
@Composable
fun NdTopBar(
    onBack: () -> Unit,
    onMore: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The top padding is computed here from the system-bar insets, not passed in like the hero's
    // topInset.
    val topInset = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
    Row(
        modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp, top = topInset),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }
        // The weighted spacer takes all the free width, pushing the overflow button to the end
        // edge while the back button stays at the start.
        Spacer(Modifier.weight(1f))
        // Passing null for onMore leaves out the overflow button entirely, not just disables it.
        if (onMore != null) IconButton(onClick = onMore) { Icon(Icons.Filled.MoreVert, null) }
    }
}
