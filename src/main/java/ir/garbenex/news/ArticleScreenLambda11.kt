/*
 * Supplies a lazy list item whose content lambda branches on the classId captured at construction.
 * One branch delegates to ArticleHeader. The other builds a padded column holding a pill badge,
 * the article title and meta lines. The article and meta lists are kept as given and read on each
 * composition.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import eu.kanade.tachiyomi.R

// Lazy list item content; classId 0 renders the article header, any other value the trailer header.
internal class ArticleHeaderItem(
    private val article: ArticleDto,
    private val meta: List<List<MetaPart>>,
    private val classId: Int,
) {
    /**
     * The lambda is created once per instance but runs on each composition of the item, reading
     * the private constructor values each time, so different output needs a new item.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        when (classId) {
            // Only the exact value 0 takes this path; negative or other positive ids fall to the
            // else branch.
            0 -> ArticleHeader(article, meta)
            else -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 16.dp,
                        end = 20.dp,
                        bottom = 14.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clip comes before background so the white fill stays inside the pill shape, and
                // padding after background keeps the text inset within that fill.
                androidx.compose.material3.Text(
                    text = stringResource(
                        when (NewsFormat.TRAILER) {
                            NewsFormat.RANKING -> R.string.news_chip_ranking
                            NewsFormat.LISTICLE -> R.string.news_chip_listicle
                            // With the when subject fixed to NewsFormat.TRAILER, this entry
                            // supplies the badge label.
                            NewsFormat.TRAILER -> R.string.news_chip_trailer
                            NewsFormat.BRIDGE -> R.string.news_chip_bridge
                            else -> R.string.news_chip_news
                        },
                    ),
                    modifier = Modifier
                        .clip(GarbenexShapes.Pill)
                        .background(Color.White)
                        .padding(horizontal = 9.dp, vertical = 3.dp),
                    color = GarbenexTokens.BadgeInk,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // The title passes through isolateLatinRuns before display, and its 10 dp top
                // padding separates it from the badge.
                androidx.compose.material3.Text(
                    text = isolateLatinRuns(article.title),
                    modifier = Modifier.padding(top = 10.dp),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = 30.sp,
                )
                // MetaText receives the same meta lists that the 0 branch passes to ArticleHeader,
                // placed 8 dp below the title.
                MetaText(
                    meta,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}
