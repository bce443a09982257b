/*
 * Shows a post's slides full screen on black. A HorizontalPager fills the Box, and a top bar is
 * drawn after it so the bar stays above every page. The bar's counter reads the pager state's
 * current page, while the close and open-article buttons just call the callbacks they are given.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.SlideItemDto
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** Full-screen pager over a post's slides with their captions, a counter, close and a way to the article. */
@Composable
fun SlidesViewer(slides: List<SlideItemDto>, onClose: () -> Unit, onOpenArticle: () -> Unit) {
    // The page count lambda reads slides.size, so the pages are indexed 0 until slides.size,
    // matching the slides[page] lookups below.
    val pager = rememberPagerState { slides.size }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
            Column(Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                // With weight(1f), the image takes all the height the caption leaves. With no
                // caption, it takes the whole page.
                ArticleImage(slides[page].imageUrl, Modifier.fillMaxWidth().weight(1f))
                // A blank caption is not shown.
                if (slides[page].caption.isNotBlank()) {
                    Text(slides[page].caption, Modifier.padding(20.dp), color = Color.White, fontSize = 16.sp)
                }
            }
        }
        // statusBarsPadding keeps the bar's buttons below the status bar, because the black
        // background fills the whole screen.
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClose) {
                Icon(Icons.Outlined.Close, stringResource(R.string.news_article_back), tint = Color.White)
            }
            // currentPage is zero-based, so the third of five slides shows "3 / 5", converted to
            // Persian digits. weight(1f) lets the counter take the free space and pushes the
            // button to the row's end.
            Text(
                "${pager.currentPage + 1} / ${slides.size}".toPersianDigits(),
                Modifier.weight(1f),
                color = Color.White,
                fontSize = 13.sp,
            )
            NewsButton(stringResource(R.string.news_related_read), true, onClick = onOpenArticle)
        }
    }
}
