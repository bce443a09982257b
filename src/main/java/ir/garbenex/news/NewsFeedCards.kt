/*
 * Draws the news feed's article cards in Jetpack Compose and picks one per article. FeedItem asks
 * getNewsFormat for the article's card type and hands the article to NewsRowItem, TrailerCard,
 * ListCard or BridgeCard, each with the click bound to that article. TrailerCard and ListCard draw
 * inside the shared CardFrame. BridgeCard builds its own frame with an accent gradient. None of
 * the cards keeps state of its own; every value comes from the ArticleDto and the current
 * MaterialTheme color scheme.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.RelatedMangaDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.formatJalali
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Cards of the news feed: the TRAILER, LIST and BRIDGE formats, plus [FeedItem], which routes each
 * article to its card.
 */

/** The shared card frame: flat surface with a 1dp outline, clickable as a whole. */
@Composable
fun CardFrame(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The modifier order matters: padding comes before clip, so it acts as an outer margin.
    // Background and border then paint inside the card shape, and clickable comes last so its
    // ripple stays inside that shape.
    val colors = MaterialTheme.colorScheme
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(colors.surfaceContainerLow)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .clickable(onClick = onClick),
    ) { content() }
}

// ─── TRAILER ──────────────────────────────────────────────────────────────────

@Composable
fun TrailerCard(dto: ArticleDto, isDarkTheme: Boolean, onClick: () -> Unit) =
    CardFrame(onClick = onClick) { TrailerCardContent(dto, isDarkTheme) }

// ─── LIST ─────────────────────────────────────────────────────────────────────

@Composable
fun ListCard(dto: ArticleDto, isDarkTheme: Boolean, onClick: () -> Unit) {
    // The color scheme is read once here and passed to ListCardContent as a parameter.
    val colors = MaterialTheme.colorScheme
    // The fallback to slides happens only when slideItems is empty, and blank URLs are dropped
    // after that choice. So if slideItems exist but all are blank, no frames are shown and slides
    // are not tried. Example: 6 slideItems with one blank URL give 5 URLs, trimmed to the first 4.
    val shotItems = dto.slideItems
        .map { it.imageUrl }
        .ifEmpty { dto.slides }
        .filter { it.isNotBlank() }
        .take(4) // cap at 4 frames
    // The count uses the same source as the frames but includes blank entries and has no cap. So 6
    // slideItems give a count of 6 even though at most 4 frames are drawn.
    val slideCount = dto.slideItems.size.takeIf { it > 0 } ?: dto.slides.size
    // A count of zero becomes null, and null hides the "(N)" badge in the header. Otherwise the
    // count is rendered with Persian digits.
    val badge = slideCount.takeIf { it > 0 }?.toPersianDigits()
    CardFrame(onClick = onClick) {
        ListCardContent(dto, badge, colors, shotItems, isDarkTheme)
    }
}

// ─── LIST body ────────────────────────────────────────────────────────────────

@Composable
private fun ListCardContent(
    dto: ArticleDto,
    badge: String?,
    colors: ColorScheme,
    shotItems: List<String>,
    isDarkTheme: Boolean,
) {
    // The sections stack top to bottom: header, scrubber cover, meta and date row, a three-line
    // summary, and a footer call to action.
    Column(horizontalAlignment = Alignment.Start) {
        // Header: format label with the `(N)` slide count beside it.
        Row(
            modifier = Modifier.fillMaxWidth().zIndex(2f).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // zIndex(2f) draws this header above its Column siblings, such as the cover, wherever
            // they overlap.
            FormatPill(format = NewsFormat.LIST)
            // The spacer and the badge text are added only when there is a badge, so an article
            // with no slides shows the bare format pill.
            if (badge != null) {
                Spacer(Modifier.width(8.dp))
                Text(
                    "($badge)",
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = colors.onSurfaceVariant,
                )
            }
        }
        // Cover: rotating frame over the slide images.
        val bw = 3 + (0 * 7) % 2
        // heroImage(dto) supplies the poster, and the filtered URLs of up to four frames supply
        // the shots.
        CardScrubberCover(
            modifier = Modifier.height(138.dp),
            posterUrl = heroImage(dto),
            shotUrls = shotItems,
            headStrip = false,
            shotWidthLevel = bw,
        ) {
            // This trailing lambda is the placeholder content given to CardScrubberCover. Its
            // frame labels reuse the same shot URLs, and its stroke is the outline color at half
            // opacity.
            val stroke = colors.outlineVariant.copy(alpha = 0.5f)
            trailerCoverPlaceholder(
                accent = GarbenexTokens.Accent,
                stroke = stroke,
                frameColor = colors.surfaceContainerLow,
                frameLabels = shotItems,
            )
        }
        // Meta line on one side, publish date on the other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Source and reading time; the age stands beside the date.
            MetaText(metaLine(dto, MetaVariant.GUIDE_ROW), Modifier.weight(1f, fill = false), 11.sp)
            // The icon, the spacer and the vitals sit in their own Row so they stay together. The
            // meta text before them uses weight(1f, fill = false), which lets it shrink rather
            // than push the date group off the card.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(IconCalendar(), null, tint = colors.onSurfaceVariant, modifier = Modifier.size(13.dp))
                Spacer(Modifier.width(3.dp))
                // publishedAt is an ISO date-time; the date shows in the Jalali calendar in Tehran.
                val published = parseInstant(dto.publishedAt)
                // When parseInstant yields null, the date is an empty string. The age is the
                // second entry of the SEARCH_NEWS meta line, or empty if that line has fewer than
                // two entries.
                CardVitals(
                    date = published?.atZone(TEHRAN)?.toLocalDate()?.formatJalali().orEmpty(),
                    ago = metaLine(dto, MetaVariant.SEARCH_NEWS).getOrNull(1).orEmpty(),
                    isRtl = true,
                )
            }
        }
        // Abstract, clamped to 3 lines.
        Text(
            dto.summary.orEmpty(),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 6.dp),
            fontSize = 11.sp,
            lineHeight = 16.sp,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            color = colors.onSurface,
        )
        // Footer call to action; it takes no tap itself, so the whole card handles the click.
        Button(
            onClick = { },
            enabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp),
            shape = GarbenexShapes.Field,
            contentPadding = PaddingValues(start = 14.dp, end = 0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.primary,
                contentColor = colors.onPrimary,
                disabledContainerColor = colors.primary,
                disabledContentColor = colors.onPrimary,
            ),
        ) {
            // The disabled colors set above equal the enabled ones, so the inert button still
            // looks like an active primary button.
            Text(
                stringResource(R.string.news_cta_read_manga),
                color = colors.onPrimary,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 13.sp,
            )
            Spacer(Modifier.width(6.dp))
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = colors.onPrimary,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

// ─── Format badge ─────────────────────────────────────────────────────────────

@Composable
fun FormatPill(
    format: NewsFormat,
    modifier: Modifier = Modifier,
    shape: Shape = GarbenexShapes.Small,
) {
    // NewsFormatStyle.badge gives a pair that is split into the pill's background color and its
    // text color.
    val (background, content) = NewsFormatStyle.badge(format)
    // The shape clips the background before the padding is applied, so the padding sits inside the
    // colored pill.
    Text(
        NewsFormatStyle.label(format),
        modifier = modifier
            .clip(shape)
            .background(background)
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = content,
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}

// ─── BRIDGE (book cover + primary call to action) ─────────────────────────────

@Composable
fun BridgeCard(dto: ArticleDto, isDarkTheme: Boolean, onClick: () -> Unit) {
    // The first related manga, if any, supplies the book cover.
    val related: RelatedMangaDto? = dto.relatedManga.firstOrNull()
    // BridgeCard does not use CardFrame. It repeats that frame's outer padding, clip and
    // clickable, but replaces the flat surface and outline with a faded accent gradient and an
    // accent border at 0.4 alpha.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            // accent gradient + 1dp accent outline
            .background(
                Brush.linearGradient(
                    listOf(GarbenexTokens.Accent.copy(alpha = 0.24f), GarbenexTokens.Accent.copy(alpha = 0.04f)),
                ),
            )
            .border(1.dp, GarbenexTokens.Accent.copy(alpha = 0.4f), GarbenexShapes.Card)
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Book cover, 2:3 portrait.
            val bridgeCoverUrl = related?.thumbnailSmallUrl
                ?: rowImage(dto)
            // The cover URL falls back to rowImage(dto) when the article has no related manga or
            // the first one has no thumbnailSmallUrl. Either way it is drawn at 76×114dp, a 2:3
            // portrait.
            ArticleImage(
                url = bridgeCoverUrl,
                modifier = Modifier.size(76.dp, 114.dp).clip(GarbenexShapes.Field),
            )
            // weight(1f) gives this text column all the width left beside the fixed-size cover.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This pill passes the Pill shape in place of FormatPill's default Small shape.
                FormatPill(format = NewsFormat.BRIDGE, shape = GarbenexShapes.Pill)
                // The title goes through isolateLatinRuns here, as it does in FeedItem's NEWS_ROW
                // branch.
                Text(
                    isolateLatinRuns(dto.title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // Call-to-action chip; the whole card handles the click.
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .clip(GarbenexShapes.Field)
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chip is a plain Row with no click handler, so a tap on it falls through
                    // to the card's clickable.
                    Text(
                        stringResource(R.string.news_cta_read_manga),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowForward,
                        null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
    }
}

// ─── The router: every feed article enters here and is dispatched by card type ─

@Composable
fun FeedItem(dto: ArticleDto, isDarkTheme: Boolean, onClick: (ArticleDto) -> Unit) {
    // The card shape is chosen only by the cardType that getNewsFormat reports for this article.
    when (getNewsFormat(dto).cardType) {
        // remember(onClick, dto) keeps the same wrapper lambda across recompositions while both
        // keys are unchanged, so the card is not handed a new click lambda each frame. A new
        // article or a new onClick builds a fresh lambda.
        NewsCardType.NEWS_ROW -> NewsRowItem(
            title = AnnotatedString(isolateLatinRuns(dto.title)),
            imageUrl = rowImage(dto),
            meta = metaLine(dto, MetaVariant.NEWS_ROW),
            onClick = remember(onClick, dto) { { onClick(dto) } },
        )
        // TRAILER cards draw TrailerCardContent inside CardFrame.
        NewsCardType.TRAILER -> TrailerCard(dto, isDarkTheme, remember(onClick, dto) { { onClick(dto) } })
        // LIST and BRIDGE receive the same remembered per-article click wrapper as the other
        // branches.
        NewsCardType.LIST -> ListCard(dto, isDarkTheme, remember(onClick, dto) { { onClick(dto) } })
        NewsCardType.BRIDGE -> BridgeCard(dto, isDarkTheme, remember(onClick, dto) { { onClick(dto) } })
    }
}
