/*
 * A function object whose classId picks one of many small one-argument conversions. Each invoke
 * casts its argument to the type that id expects and returns a list key, a sort value, a short
 * title, hex text, a parsed pair, a transition spec, or Unit after a side effect. An argument of
 * another type makes the cast throw ClassCastException. Any id above 28 falls through to the
 * DownloadedItem key.
 */
package ir.garbenex.home

import android.content.Context
import android.content.ContextWrapper

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

import eu.kanade.presentation.updates.UpdatesUiModel
import eu.kanade.tachiyomi.ui.download.DownloadItem
import eu.kanade.tachiyomi.ui.reader.viewer.webtoon.WebtoonConfig
import eu.kanade.tachiyomi.util.lang.chop

import ir.garbenex.alerts.AlertFilter
import ir.garbenex.alerts.AlertListEntry
import ir.garbenex.auth.AuthFlowModel
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import tachiyomi.domain.manga.model.Manga

/** Shared single-argument lambdas; [classId] selects which one runs. */
class HomeStateExternalSyntheticLambda0(val classId: Int) : (Any?) -> Any? {

    constructor(config: WebtoonConfig, classId: Int) : this(classId)

    override fun invoke(o: Any?): Any? = when (classId) {
        0 -> {
            val dto = o as SupporterWallDto
            // True only when the wall has no active and no former supporters: 0 + 0 is empty, 0 +
            // 3 is not.
            dto.count_active + dto.count_former == 0
        }
        // Example: 5 becomes -5; Int.MIN_VALUE stays unchanged because negating it overflows.
        1 -> -(o as Int)
        2 -> {
            val scope = o as GraphicsLayerScope
            // Turns the layer a quarter turn about its top-left corner instead of its centre.
            scope.rotationZ = 90f
            scope.transformOrigin = TransformOrigin(0f, 0f)
            Unit
        }
        // Example: an item for manga 12, chapter 34 gets "updates-12-34"; headers are keyed by the
        // hash of their date.
        3 -> when (val model = o as UpdatesUiModel) {
            is UpdatesUiModel.Header -> "updatesHeader-" + model.date.hashCode()
            is UpdatesUiModel.Item -> {
                val update = model.item.update
                "updates-" + update.mangaId + "-" + update.chapterId
            }
        }
        4 -> when (o as UpdatesUiModel) {
            is UpdatesUiModel.Header -> "header"
            is UpdatesUiModel.Item -> "item"
        }
        5 -> {
            (o as CoroutineScope).cancel()
            Unit
        }
        // Titles go through chop with a limit of 40, or 45 for the Manga in case 7.
        6 -> (o as Manga).title.chop(40)
        7 -> ((o as Pair<*, *>).first as Manga).title.chop(45)
        // Two lowercase hex digits per byte: 10 gives "0a", and a negative byte such as -1 gives
        // "ff".
        8 -> "%02x".format(o as Byte)
        9 -> {
            // Writes the shared BrowseStatusFilter.status value, so every reader of that state
            // sees the new status.
            BrowseStatusFilter.status.value = o as BrowseStatus
            Unit
        }
        // Cases 10 to 13 pick the upload date or the chapter number of the downloaded chapter.
        10 -> (o as DownloadItem).download.chapter.dateUpload
        11 -> (o as DownloadItem).download.chapter.chapterNumber
        12 -> (o as DownloadItem).download.chapter.dateUpload
        13 -> (o as DownloadItem).download.chapter.chapterNumber
        14 -> {
            // "<number>|<text>" back into a pair
            val parts = (o as String).split("|")
            val number = parts.getOrNull(0)?.toIntOrNull()
            val text = number?.let { parts.getOrNull(1) }
            if (number != null && text != null) Pair(number, text) else null
        }
        15 -> (o as Pair<*, *>).second as String
        16 -> {
            // Cases 16, 17, 20 and 21 only check the argument's type and return Unit.
            o as Boolean
            Unit
        }
        17 -> {
            o as Manga
            Unit
        }
        // Unwraps one level only; any Context that is not a ContextWrapper gives null.
        18 -> ((o as Context) as? ContextWrapper)?.baseContext
        19 -> Unit
        20 -> {
            o as Boolean
            Unit
        }
        21 -> {
            o as Boolean
            Unit
        }
        22 -> (o as AlertFilter).name
        // The "h:" prefix keeps header keys apart from row keys, which are item ids.
        23 -> when (val entry = o as AlertListEntry) {
            is AlertListEntry.Header -> "h:" + entry.bucket
            is AlertListEntry.Row -> entry.item.id
        }
        24 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            // moving forward slides towards the start, moving back towards the end
            val direction = if ((scope.targetState as AuthFlowModel.Step).ordinal >=
                (scope.initialState as AuthFlowModel.Step).ordinal
            ) {
                // Equal ordinals count as moving forward.
                AnimatedContentTransitionScope.SlideDirection.Start
            } else {
                AnimatedContentTransitionScope.SlideDirection.End
            }
            // Both slides last 280 ms; the old content fades out in 200 ms, faster than the new
            // one fades in.
            ContentTransform(
                scope.slideIntoContainer(direction, tween(280)) + fadeIn(animationSpec = tween(280)),
                scope.slideOutOfContainer(direction, tween(280)) + fadeOut(animationSpec = tween(200)),
            )
        }
        25 -> "%02x".format(o as Byte)
        26 -> (o as BackendMangaList).id
        27 -> (o as ContinueItem).mangaId
        28 -> (o as ArticleDto).id
        else -> (o as DownloadedItem).mangaId
    }
}
