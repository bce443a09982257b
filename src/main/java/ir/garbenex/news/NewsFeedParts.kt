package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.SyncProblem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** A feed or search row: thumbnail, title and the meta line of its kind. */
@Composable
fun ArticleRow(article: ArticleDto, onClick: () -> Unit) {
    NewsRowItem(
        title = AnnotatedString(isolateLatinRuns(article.title)),
        imageUrl = rowImage(article),
        meta = metaLine(article, if (article.kind == "guide") MetaVariant.GUIDE_ROW else MetaVariant.NEWS_ROW),
        onClick = onClick,
    )
}

/** A filter chip of the feed's chip row. */
@Composable
fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) {
    NewsPill(label, selected, onClick)
}

/** The feed's load error, with a retry button. */
@Composable
fun ErrorState(onRetry: () -> Unit) {
    NewsStateMessage(
        Icons.Outlined.SyncProblem,
        GarbenexTokens.Danger,
        GarbenexTokens.Danger.copy(alpha = 0.12f),
        stringResource(R.string.news_error_title_news),
        stringResource(R.string.news_error_body),
        topPadding = 90.dp,
    ) {
        NewsButton(stringResource(R.string.news_retry), true, onRetry, minWidth = 160.dp)
    }
}

/** The empty feed's button: retry when nothing came at all, else back to every format. */
@Composable
fun EmptyStateActions(kind: EmptyKind, onRetry: () -> Unit, onChipSelected: (String?) -> Unit) {
    when (kind) {
        EmptyKind.ALL -> NewsButton(stringResource(R.string.news_retry), false, onRetry)
        EmptyKind.FORMAT -> NewsButton(stringResource(R.string.news_empty_see_all_news), false, { onChipSelected(null) })
    }
}

/** The calendar glyph of a card's date. */
fun IconCalendar(): ImageVector = Icons.Outlined.CalendarMonth

/** A card's publish [date] and then its [ago] part; an RTL date is isolated so its digits keep their order. */
@Composable
fun RowScope.CardVitals(date: String, ago: List<MetaPart>, isRtl: Boolean) {
    val colors = MaterialTheme.colorScheme
    Text(if (isRtl) "\u2067$date\u2069" else date, fontSize = 11.sp, color = colors.onSurfaceVariant)
    if (ago.isNotEmpty()) MetaText(listOf(ago), Modifier.padding(start = 6.dp), 11.sp)
}

/**
 * A card cover made of frames: the shots side by side, numbered, with the poster first when
 * [headStrip] (as wide as [shotWidthLevel] shots); the poster alone when there are no shots, and
 * [placeholder] when there is nothing to show.
 */
@Composable
fun CardScrubberCover(
    modifier: Modifier,
    posterUrl: String?,
    shotUrls: List<String>,
    headStrip: Boolean,
    shotWidthLevel: Int,
    placeholder: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val frame = Modifier.fillMaxHeight().clip(GarbenexShapes.Field)
        when {
            shotUrls.isEmpty() && posterUrl.isNullOrBlank() -> placeholder()
            shotUrls.isEmpty() -> ArticleImage(posterUrl, frame.weight(1f))
            else -> {
                if (headStrip && !posterUrl.isNullOrBlank()) ArticleImage(posterUrl, frame.weight(shotWidthLevel.toFloat()))
                shotUrls.forEachIndexed { index, url ->
                    Box(frame.weight(1f)) {
                        ArticleImage(url, Modifier.fillMaxSize())
                        Text(
                            (index + 1).toPersianDigits(),
                            Modifier.align(Alignment.BottomEnd).padding(horizontal = 6.dp),
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Black,
                        )
                    }
                }
            }
        }
    }
}

/** Empty frames (one per label, at least one) outlined in [stroke], the first marked in [accent]. */
@Composable
fun RowScope.trailerCoverPlaceholder(accent: Color, stroke: Color, frameColor: Color, frameLabels: List<String>) {
    repeat(frameLabels.size.coerceAtLeast(1)) { index ->
        Box(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(GarbenexShapes.Field)
                .background(frameColor)
                .border(1.dp, if (index == 0) accent else stroke, GarbenexShapes.Field),
        )
    }
}

/** A trailer card: the 16:9 hero with a play mark, then the format badge, title and meta line. */
@Composable
fun TrailerCardContent(dto: ArticleDto, isDarkTheme: Boolean) {
    Column {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
            ArticleImage(heroImage(dto), Modifier.fillMaxSize())
            Box(
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(if (isDarkTheme) Color.White.copy(alpha = 0.2f) else GarbenexTokens.Scrim),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Outlined.PlayArrow, null, tint = Color.White) }
        }
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            FormatPill(NewsFormat.TRAILER)
            Text(isolateLatinRuns(dto.title), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 22.sp)
            MetaText(metaLine(dto, MetaVariant.NEWS_ROW), Modifier, 11.sp)
        }
    }
}
