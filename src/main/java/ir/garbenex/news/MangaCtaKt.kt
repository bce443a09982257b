/*
 * Renders a tappable card that promotes a manga linked to a news article and routes a tap to that
 * manga. The whole card and its button call one remembered handler, which runs on a coroutine tied
 * to this composable. The handler takes the manga's stored id, or else asks NewsMangaResolver for
 * one from the title and author, and opens it through NewsMangaNavigator. With no id, it posts a
 * NewsTabRequest and steps back a screen. Titles pass through isolateLatinRuns both for display
 * and for that request.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.RelatedMangaDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.linkColor
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/** CTA card for the first related manga of an article that has a non-blank title. */
@Composable
fun MangaCtaCard(dto: ArticleDto, modifier: Modifier = Modifier) {
    // When there are no related manga, or only blank titles, nothing is drawn, and this return
    // comes before the navigator lookup below.
    val manga = dto.relatedManga.firstOrNull { it.title.isNotBlank() } ?: return
    // currentOrThrow throws if no Voyager navigator is provided above this composable.
    val nav = LocalNavigator.currentOrThrow
    val scope = rememberCoroutineScope()
    // Keyed on nav and scope, so the lambda is rebuilt only when one of them changes; a tap after
    // this composable leaves composition has its coroutine cancelled with the scope.
    val openManga: (RelatedMangaDto) -> Unit = remember(nav, scope) {
        { target: RelatedMangaDto ->
            scope.launch {
                // A stored id always wins; the resolver runs only when id is null, and a null
                // result from it leads to the fallback branch.
                val id = target.id ?: NewsMangaResolver.resolve(target.title, target.author)
                if (id != null) {
                    NewsMangaNavigator.open(nav, id, target.title)
                } else {
                    // If no id is found, this falls back to the news tab, asked for the title as
                    // its topic; a title that is no chip key opens the whole feed.
                    NewsTabRequests.request(NewsTabRequest(isolateLatinRuns(target.title)))
                    // Pops only when a screen lies beneath, so with a stack size of 1 the root
                    // screen stays.
                    if (nav.size > 1) nav.pop()
                }
            }
        }
    }
    val colors = MaterialTheme.colorScheme

    // The first padding sits outside the clip, background and click area as a margin, while the
    // last padding insets content inside the tappable surface; reordering them changes both.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 18.dp)
            .fillMaxWidth()
            .clip(GarbenexShapes.Card)
            .background(colors.surfaceContainerLow)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .clickable(role = Role.Button) { openManga(manga) }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.Top) {
            ArticleImage(
                url = manga.thumbnailSmallUrl,
                modifier = Modifier.size(width = 88.dp, height = 132.dp).clip(GarbenexShapes.Control),
            )
            // weight(1f) gives the text column the width left after the 88dp cover and the 14dp
            // gap.
            Column(modifier = Modifier.weight(1f).padding(top = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.news_cta_label),
                    color = linkColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Limited to three lines with an ellipsis, so a long title stops growing the card
                // past that.
                Text(
                    text = isolateLatinRuns(manga.title),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = 27.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // The button triggers the same handler as the card surface.
            val onClick = { openManga(manga) }
            NewsButton(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.news_cta_button),
                onClick = onClick,
                selected = true,
            )
        }
    }
}
