package ir.garbenex.news

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource

/** How a feed article is drawn: a plain row or one of the special cards. */
enum class NewsCardType { NEWS_ROW, TRAILER, LIST, BRIDGE }

/** The article `format` the backend sends ([key]); the feed chips filter by it. */
enum class NewsFormat(val key: String?, val cardType: NewsCardType) {
    NEWS("news", NewsCardType.NEWS_ROW),
    TRAILER("trailer", NewsCardType.TRAILER),
    RANKING("ranking", NewsCardType.LIST),
    LISTICLE("listicle", NewsCardType.LIST),
    LIST("list", NewsCardType.LIST),
    BRIDGE("bridge", NewsCardType.BRIDGE),

    /** A format this version doesn't know; shown and filtered as news. */
    UNKNOWN(null, NewsCardType.NEWS_ROW),
}

/** The format of [dto]: no format means plain news. */
fun getNewsFormat(dto: ArticleDto): NewsFormat =
    if (dto.format.isNullOrBlank()) NewsFormat.NEWS else NewsFormat.entries.firstOrNull { it.key == dto.format } ?: NewsFormat.UNKNOWN

/** Label and badge colours of a format. */
object NewsFormatStyle {
    @Composable
    fun label(format: NewsFormat): String = stringResource(
        when (format) {
            NewsFormat.TRAILER -> R.string.news_chip_trailer
            NewsFormat.RANKING -> R.string.news_chip_ranking
            NewsFormat.LISTICLE, NewsFormat.LIST -> R.string.news_chip_listicle
            NewsFormat.BRIDGE -> R.string.news_chip_bridge
            NewsFormat.NEWS, NewsFormat.UNKNOWN -> R.string.news_chip_news
        },
    )

    /** Background and content colour of the format's badge. */
    @Composable
    fun badge(format: NewsFormat): Pair<Color, Color> = when (format) {
        NewsFormat.RANKING -> GarbenexTokens.FormatRanking to GarbenexTokens.FormatRankingInk
        NewsFormat.LISTICLE, NewsFormat.LIST -> GarbenexTokens.FormatListicle to GarbenexTokens.FormatListicleInk
        NewsFormat.TRAILER, NewsFormat.BRIDGE -> GarbenexTokens.Accent to Color.White
        NewsFormat.NEWS, NewsFormat.UNKNOWN ->
            MaterialTheme.colorScheme.primaryContainer to MaterialTheme.colorScheme.onPrimaryContainer
    }
}
