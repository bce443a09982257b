/*
 * Maps one argument to a result by a fixed case number chosen at construction, so a single class
 * serves many small callbacks. Several cases build stable item keys or content types for lazy
 * lists and grids from history entries, library items, chapter list entries and reader chapters.
 * Others return a full-width grid span, a first-baseline row alignment, a black filled rectangle,
 * or a negated or unchanged integer. Cases that only cast and return Unit still throw
 * ClassCastException when given the wrong type, and case 7 writes its Boolean into the shared
 * LibraryTranslationFilter.translatingOnly state.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.FirstBaseline
import eu.kanade.presentation.history.HistoryUiModel
import eu.kanade.presentation.manga.MangaScreenItem
import eu.kanade.tachiyomi.ui.library.LibraryItem
import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.reader.chapter.ReaderChapterItem
import eu.kanade.tachiyomi.ui.reader.setting.ReaderOrientation
import eu.kanade.tachiyomi.ui.reader.setting.ReadingMode
import ir.garbenex.translation.LibraryTranslationFilter
import tachiyomi.domain.manga.model.MangaWithChapterCount

/**
 * classId picks the branch on every call, and any value above 28 falls through to the else branch.
 */
class AppBarLambda18(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                p1 as String
                Unit
            }
            1 -> p1 as String
            // Keys come from hashCode, so two models with equal hash codes share a key.
            2 -> "history-" + (p1 as HistoryUiModel).hashCode()
            3 -> when (p1 as HistoryUiModel) {
                is HistoryUiModel.Header -> "header"
                is HistoryUiModel.Item -> "item"
            }
            // Spans the item over maxLineSpan, filling a whole line of the grid.
            4 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            5 -> {
                p1 as LibraryItem
                "library_comfortable_grid_item"
            }
            6 -> {
                p1 as LibraryItem
                "library_compact_grid_item"
            }
            7 -> {
                LibraryTranslationFilter.translatingOnly.value = p1 as Boolean
                Unit
            }
            8 -> {
                p1 as LibraryItem
                "library_list_item"
            }
            9 -> (p1 as MangaWithChapterCount).manga.id
            // The prefixes keep a missing-count row and a chapter with the same id distinct, e.g.
            // id 5 gives missing-count-5 versus chapter-5.
            10 -> when (val list = p1 as ChapterList) {
                is ChapterList.MissingCount -> "missing-count-" + list.id
                is ChapterList.Item -> "chapter-" + list.id
            }
            11 -> {
                p1 as ChapterList
                MangaScreenItem.CHAPTER
            }
            12, 13, 14, 15 -> with(p1 as RowScope) { Modifier.alignBy(FirstBaseline) }
            16, 17, 18, 19 -> {
                p1 as Boolean
                Unit
            }
            20 -> "chapter-" + (p1 as ReaderChapterItem).chapter.id
            21 -> {
                p1 as ReaderOrientation
                Unit
            }
            22 -> {
                p1 as ReaderOrientation
                Unit
            }
            23 -> {
                p1 as ReadingMode
                Unit
            }
            24 -> {
                p1 as ReadingMode
                Unit
            }
            25 -> {
                val scope = p1 as DrawScope
                scope.drawRect(Color.Black)
                Unit
            }
            // Negates the argument, e.g. 40 becomes -40, while case 27 passes it through
            // unchanged.
            26 -> -(p1 as Int)
            27 -> p1 as Int
            28 -> -(p1 as Int)
            else -> -(p1 as Int)
        }
    }
}
