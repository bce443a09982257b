/*
 * A function object whose classId picks one of many small one-argument conversions. These include
 * list and grid keys, text cleanup, encoding and decoding a genre pick as one string, and
 * full-width grid spans. Others are draw callbacks, a crossfade spec and releasing a player from
 * its view. Each invoke casts its argument to the type that id expects, and an argument of another
 * type throws ClassCastException. Any id above 28 falls through to a "genre:" key.
 */
package ir.garbenex.home

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView

import eu.kanade.tachiyomi.source.model.SManga

import ir.garbenex.news.NewsChip
import ir.garbenex.news.FSI
import ir.garbenex.news.PDI
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.RelatedMangaDto
import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.translation.LibraryTranslatingRow
import ir.garbenex.ui.design.GarbenexTokens

import kotlin.math.max

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.manga.model.Manga

/** Shared single-argument lambdas; [classId] selects which one runs. */
class HomeStateExternalSyntheticLambda1(val classId: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (classId) {
        0 -> {
            val dto = o as SupporterWallDto
            dto.count_active + dto.count_former == 0
        }
        1 -> {
            o as Offset
            Unit
        }
        2 -> (o as RelatedMangaDto).id
        // Example: " a\nb " becomes "a b".
        3 -> (o as String).replace('\n', ' ').trim()
        // Each regex match is enclosed between FSI and PDI.
        4 -> "$FSI${(o as MatchResult).value}$PDI"
        5 -> "recent-" + (o as String)
        6 -> (o as ArticleDto).id
        // A chip with a null key is keyed "all".
        7 -> (o as NewsChip).key ?: "all"
        8 -> "sk-" + (o as Int)
        9 -> (o as ArticleDto).id
        10 -> (o as ArticleDto).id
        11 -> o as Int
        12 -> {
            (o as PlayerView).player = null
            Unit
        }
        13 -> {
            val pick = o as GenrePick
            // Tabs in the slug become spaces, so the first tab is always the separator; tabs in
            // the name stay, and case 14 keeps them because it splits only at the first tab.
            pick.slug.replace('\t', ' ') + "\t" + pick.name.replace('\n', ' ')
        }
        14 -> {
            // "<slug>\t<name>" back into a pick
            val s = o as String
            val tab = s.indexOf('\t')
            // tab > 0 requires a non-empty slug; a string with no tab or a leading tab gives null.
            // Example: "action\tAction" gives slug "action", name "Action".
            if (tab > 0) GenrePick(s.substring(0, tab), s.substring(tab + 1)) else null
        }
        15 -> {
            o as AnimatedContentTransitionScope<*>
            // A plain crossfade with default timings, whatever the states are.
            ContentTransform(fadeIn(), fadeOut())
        }
        16 -> {
            with(o as DrawScope) {
                // A 1 dp dashed outline over the whole draw area, with 4 dp dashes, 3 dp gaps and
                // 6 dp corners.
                val corner = 6.dp.toPx()
                drawRoundRect(
                    color = GarbenexTokens.Lock,
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()), 0f),
                    ),
                )
            }
            Unit
        }
        17 -> {
            val category = o as Category
            "${category.name}|${category.order}|${category.flags}"
        }
        18 -> {
            val pair = o as Pair<*, *>
            "${(pair.first as Number).toLong()}:" + (pair.second as List<*>).joinToString(",")
        }
        // The span covers every column of the line, so the item takes the full width.
        19 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
        20 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
        21 -> (o as Manga).id
        22 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
        23 -> (o as LibraryTranslatingRow).item.id
        24 -> {
            with(o as DrawScope) {
                // Example: a 100 by 200 area gives max(120, 160) * 0.55 = 88; the glow sits at 85%
                // of the width on the top edge.
                val radius = max(size.width * 1.2f, size.height * 0.8f) * 0.55f
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(GarbenexTokens.Gold.copy(alpha = 0.38f), Color.Transparent),
                        center = Offset(size.width * 0.85f, 0f),
                        radius = radius,
                    ),
                )
            }
            Unit
        }
        25 -> (o as BackendMangaList).id
        26 -> (o as SManga).url
        // The prefixes keep keys of different kinds apart when they share the same text.
        27 -> "title:" + (o as SManga).url
        28 -> "author:" + (o as String)
        else -> "genre:" + (o as String)
    }
}
