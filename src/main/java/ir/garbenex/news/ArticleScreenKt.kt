/*
 * Renders one article or guide as a Compose screen, along with the loading skeleton and the
 * full-screen message that can stand in its place, and routes taps on body links. ArticleContent
 * owns a single LazyListState that drives three things at once: the lead image's parallax inside
 * ArticleLead, whether MiniHeader is visible, and the reading progress MiniHeader draws. The body
 * is parsed only when its inputs change, and its blocks are appended to the same lazy list after
 * the fixed lead, header and related items. The composables only report taps through callbacks,
 * and openArticleLink turns a LinkTarget into a deep link, a pushed screen or a browser launch.
 */
package ir.garbenex.news

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.util.system.openInBrowser
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.RelatedMangaDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.linkColor
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Article/guide reader.
 *
 * One [LazyColumn] holds the lead image, the header (chip + title + meta), the
 * optional source card and related block, then the parsed body. A mini header
 * with a reading progress bar fades in once the lead has scrolled away.
 */
@Composable
fun ArticleContent(
    dto: ArticleDto,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onLinkClick: (LinkTarget) -> Unit,
    onRelatedClick: (RelatedMangaDto) -> Unit,
    onOpenSource: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    val scroll = rememberLazyListState()

    // Keyed on id, body and format, so parsing reruns only when one of these changes, not on every
    // recomposition caused by scrolling.
    val blocks = remember(dto.id, dto.body, dto.bodyFormat) {
        ArticleMarkdown.parse(dto.body, dto.bodyFormat)
    }
    // remember compares keys with equals, so the meta line is rebuilt whenever a different
    // ArticleDto value arrives.
    val meta = remember(dto) { metaLine(dto, MetaVariant.DETAIL) }

    // derivedStateOf makes readers recompose only when this boolean flips, not on every scrolled
    // pixel; it turns true as soon as the lead item (index 0) is no longer the first visible item.
    val showMiniHeader by remember { derivedStateOf { scroll.firstVisibleItemIndex > 0 } }
    // Progress is measured in whole items, not pixels, so it stays still while a long item scrolls
    // past.
    val progress by remember {
        derivedStateOf {
            val total = scroll.layoutInfo.totalItemsCount
            // With 10 items and item 3 first visible this gives 3 / 9 ≈ 0.33, and it reaches 1
            // only when the last item is first visible; the total <= 1 branch avoids dividing by
            // zero, including before the first layout when the count is 0.
            if (total <= 1) 0f else scroll.firstVisibleItemIndex.toFloat() / (total - 1)
        }
    }

    // The navigation bar height is added to the list's bottom padding, along with 24dp, so the
    // last body block can scroll clear of the system bar.
    val bottomInset = with(WindowInsets.navigationBars.asPaddingValues()) {
        calculateBottomPadding()
    }

    // The same fill-size modifier is reused for the outer Box and the LazyColumn, so the list
    // covers the whole screen under the overlay.
    val screen = Modifier.fillMaxSize()
    Box(modifier = screen.background(colors.background)) {
        // Items: lead, header, optional source and related blocks, then the body.
        LazyColumn(
            state = scroll,
            modifier = screen,
            contentPadding = PaddingValues(bottom = bottomInset + 24.dp),
        ) {
            // The lead must remain item 0, because the mini header check, the progress value and
            // the parallax in ArticleLead all treat index 0 as the lead.
            item { ArticleLead(dto = dto, scroll = scroll, onBack = onBack, onShare = onShare) }
            item { ArticleHeader(dto = dto, meta = meta) }
            // The source card and the related block appear only together, and only when a layout
            // is set and at least one related entry exists; this check also keeps the INLINE
            // layout's first() call away from an empty list.
            if (dto.relatedLayout != RelatedLayout.NONE && dto.relatedManga.isNotEmpty()) {
                item { SourceCard(dto = dto, onClick = onOpenSource) }
                item { RelatedSection(dto = dto, layout = dto.relatedLayout, onRelatedClick = onRelatedClick) }
            }
            // Body blocks go into the same list after the fixed items, so they also count toward
            // totalItemsCount in the progress value.
            viewportMarkdown(blocks, onLinkClick = onLinkClick)
        }

        // Declared after the LazyColumn inside the Box, so the mini header is drawn on top of the
        // list's upper edge instead of taking layout space.
        AnimatedVisibility(
            visible = showMiniHeader,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MiniHeader(
                title = dto.title,
                progress = progress,
                onBack = onBack,
                onShare = onShare,
            )
        }
    }
}

/** Fixed-height lead image with a top scrim and the back and share buttons. */
@Composable
fun ArticleLead(dto: ArticleDto, scroll: LazyListState, onBack: () -> Unit, onShare: () -> Unit) {
    // clipToBounds keeps the image, shifted by the parallax translation, from drawing outside the
    // 214dp box.
    Box(
        Modifier
            .fillMaxWidth()
            .height(214.dp)
            .clipToBounds(),
    ) {
        // The translation is set inside graphicsLayer, so scrolling changes only how this layer is
        // drawn. The image is pushed down by half the scroll offset: after scrolling 100px it
        // moves 50px down inside a box that moved 100px up, so it appears to rise at half speed.
        ArticleImage(
            url = heroImage(dto),
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Parallax while the lead item is on screen.
                    translationY = if (scroll.firstVisibleItemIndex == 0) scroll.firstVisibleItemScrollOffset * 0.5f else 0f
                },
        )
        // The scrim fades from GarbenexTokens.Scrim at the top to transparent at 40% of the
        // height, darkening the area behind the white button icons.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.0f to GarbenexTokens.Scrim,
                        0.4f to Color.Transparent,
                    ),
                ),
        )
        // statusBarsPadding keeps the back and share buttons below the status bar, and
        // SpaceBetween pushes them to opposite edges.
        Row(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            RoundButton(Icons.Filled.ArrowBack, stringResource(R.string.news_article_back), onBack)
            RoundButton(Icons.Outlined.Share, stringResource(R.string.news_share), onShare)
        }
    }
}

/**
 * A 48dp circular tap target on a scrim background; the role and click label go to the clickable,
 * and the same text is the icon's content description.
 */
@Composable
fun RoundButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    Box(
        Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(GarbenexTokens.Scrim)
            .clickable(onClickLabel = contentDescription, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = contentDescription, tint = Color.White)
    }
}

/** Chip, title and meta line of the article. */
@Composable
fun ArticleHeader(dto: ArticleDto, meta: List<List<MetaPart>>) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 18.dp),
    ) {
        // The chip appears only when chipLabelRes yields a string resource; for null the header
        // starts with the title.
        val chipLabel = chipLabelRes(dto)
        if (chipLabel != null) {
            Text(
                text = stringResource(chipLabel),
                modifier = Modifier
                    .clip(GarbenexShapes.Small)
                    .background(colors.primaryContainer)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = colors.onPrimaryContainer,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
        Text(
            // Latin runs are isolated so they keep their order inside the RTL title.
            text = isolateLatinRuns(dto.title),
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 37.2.sp, // 1.55
        )
        MetaText(meta, Modifier.padding(top = 8.dp))
    }
}

/**
 * Only the inner label-and-icon row is clickable, so taps on the link icon or the source name do
 * nothing.
 */
@Composable
fun SourceCard(dto: ArticleDto, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Card
    Row(
        Modifier
            .padding(start = 20.dp, top = 18.dp, end = 20.dp)
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, colors.outlineVariant, shape)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.Link,
            contentDescription = null,
            tint = colors.onSurfaceVariant,
        )
        // weight(1f) gives the source text all the width left over, which pushes the open action
        // to the end of the row.
        Text(
            text = stringResource(
                R.string.news_source_prefix,
                isolateLatinRuns(dto.sourceName),
            ),
            Modifier.weight(1f),
            fontSize = 13.sp,
            lineHeight = 20.8.sp, // 1.6
        )
        // Label and icon form one tap target of at least 48dp.
        Row(
            Modifier
                .heightIn(min = 48.dp)
                .clickable(role = Role.Button, onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A kind of exactly "guide" picks the guide label; any other value gets the news
            // label.
            Text(
                stringResource(
                    if (dto.kind == "guide") R.string.news_source_open_guide else R.string.news_source_open_news,
                ),
                color = linkColor(),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Bold,
            )
            Icon(
                Icons.AutoMirrored.Outlined.OpenInNew,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = linkColor(),
            )
        }
    }
}

/**
 * INLINE shows only the first related entry as one wide row; any other layout shows every entry as
 * a horizontally scrolling list of cards. The caller must pass a non-empty relatedManga, because
 * first() throws NoSuchElementException on an empty list.
 */
@Composable
fun RelatedSection(dto: ArticleDto, layout: RelatedLayout, onRelatedClick: (RelatedMangaDto) -> Unit) {
    val colors = MaterialTheme.colorScheme
    if (layout == RelatedLayout.INLINE) {
        val related = dto.relatedManga.first()
        Column(Modifier.padding(horizontal = 20.dp)) {
            Text(
                stringResource(R.string.news_related_news),
                Modifier.padding(top = 6.dp, bottom = 10.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            val shape = GarbenexShapes.Card
            // The whole row and the button inside it both call onRelatedClick with the same entry,
            // so a tap anywhere in the row has the same effect.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(colors.surfaceContainerLow)
                    .border(1.dp, colors.outlineVariant, shape)
                    .clickable { onRelatedClick(related) }
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ArticleImage(
                    url = related.thumbnailSmallUrl,
                    modifier = Modifier
                        .size(52.dp, 74.dp)
                        .clip(GarbenexShapes.Small),
                )
                Text(
                    // Titles may contain Latin runs, isolated like the article title.
                    isolateLatinRuns(related.title),
                    Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                NewsButton(
                    stringResource(R.string.news_related_read),
                    true,
                    onClick = { onRelatedClick(related) },
                )
            }
        }
    } else {
        Column {
            Text(
                stringResource(R.string.news_related_guide),
                Modifier.padding(start = 20.dp, end = 20.dp, top = 26.dp, bottom = 12.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Slugs serve as item keys, so they must be unique within relatedManga; LazyRow
                // rejects duplicate keys.
                items(dto.relatedManga, key = { it.slug }) { card ->
                    Card(
                        Modifier
                            .width(156.dp)
                            .clickable { onRelatedClick(card) },
                    ) {
                        Column(Modifier.padding(9.dp)) {
                            // The fixed 146dp height keeps the thumbnails at one size, so titles
                            // in neighbouring cards start at the same height.
                            Row(
                                Modifier.height(146.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                ArticleImage(
                                    url = card.thumbnailSmallUrl,
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(78.dp)
                                        .clip(RectangleShape),
                                )
                            }
                            Text(
                                isolateLatinRuns(card.title),
                                Modifier.padding(top = 7.dp),
                                fontSize = 12.5.sp,
                                lineHeight = 19.5.sp,
                                fontWeight = FontWeight.ExtraBold,
                            )
                            // Every card shows the same "read" label, and it is plain text; the
                            // tap is handled by the card's clickable.
                            val related = stringResource(R.string.news_related_read)
                            Text(
                                text = related,
                                Modifier.padding(top = 3.dp),
                                color = colors.onSurfaceVariant,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Full-screen state message with a back button and an action. */
@Composable
fun ArticleMessage(
    onBack: () -> Unit,
    icon: ImageVector,
    title: String,
    message: String,
    actionLabel: String,
    onAction: () -> Unit,
    danger: Boolean = false,
) {
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            Modifier
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            RoundButton(Icons.Filled.ArrowBack, stringResource(R.string.news_article_back), onBack)
        }
        // danger switches the icon tint to GarbenexTokens.Danger and the container to the same
        // color at 12% alpha, and the negated flag is passed on to NewsButton.
        val tint = if (danger) GarbenexTokens.Danger else linkColor()
        val container = if (danger) GarbenexTokens.Danger.copy(alpha = 0.12f) else colors.primaryContainer
        NewsStateMessage(icon, tint, container, title, message, Modifier, 160.dp) {
            NewsButton(actionLabel, !danger, onClick = onAction)
        }
    }
}

/** Loading placeholder shaped like the article. */
@Composable
fun ArticleSkeleton(onBack: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(214.dp)
                .background(colors.surfaceContainer),
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.Top,
            ) { RoundButton(Icons.Filled.ArrowBack, stringResource(R.string.news_article_back), onBack) }
        }
        Column(
            Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Blocks stand in for the chip, two title lines, then four body lines after an extra
            // 8dp gap.
            SkeletonBlock(Modifier.width(72.dp).height(20.dp)) // chip
            SkeletonBlock(Modifier.fillMaxWidth(0.95f).height(22.dp)) // title
            SkeletonBlock(Modifier.fillMaxWidth(0.7f).height(22.dp))
            Spacer(Modifier.height(8.dp))
            repeat(4) { SkeletonBlock(Modifier.fillMaxWidth().height(14.dp)) }
        }
    }
}

/** Compact header with back, title, share and a reading progress bar ([progress] from 0 to 1). */
@Composable
fun MiniHeader(title: String, progress: Float, onBack: () -> Unit, onShare: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier
            .fillMaxWidth()
            .background(colors.surface)
            .statusBarsPadding(),
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            Text(
                isolateLatinRuns(title),
                Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            IconButton(onClick = onShare) { Icon(Icons.Outlined.Share, contentDescription = null) }
        }
        // The 2dp outlineVariant box is the track, and the inner primary box fills the share of
        // its width given by progress.
        Box(
            Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(colors.outlineVariant),
        ) {
            // fillMaxWidth takes a fraction, so progress 0 draws no bar, 0.5 half the width and 1
            // the full width.
            Box(
                Modifier
                    .fillMaxWidth(progress)
                    .height(2.dp)
                    .background(colors.primary),
            )
        }
    }
}

/**
 * Picks the handling by LinkTarget subtype: manga links become a deep link URI passed to
 * onOpenUri, article links push a new ArticleScreen onto the navigator's stack, and internal and
 * external links open in a browser through the context.
 */
fun openArticleLink(target: LinkTarget, context: Context, navigator: Navigator, onOpenUri: (String) -> Unit) {
    when (target) {
        is LinkTarget.Manga -> onOpenUri("garbenex://manga/" + target.slug)
        is LinkTarget.Article -> navigator.push(ArticleScreen(target.slug, false))
        is LinkTarget.Internal -> context.openInBrowser(
            BACKEND_HOST.trimEnd('/').removeSuffix("/api/v1").trimEnd('/') + target.path,
        )
        is LinkTarget.External -> context.openInBrowser(target.url)
    }
}
