/*
 * Serves three two-argument callbacks through one class, using a captured object and a class id.
 * Id 0 pushes a search screen for a string. Id 1 compares two chapter items with the manga's
 * chapter sort. Other ids take two neighbouring chapter items and return a MissingCount when
 * chapter numbers are skipped between them, or null otherwise.
 */
package eu.kanade.tachiyomi.ui.manga

import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.ui.search.GarbenexSearchScreen
import kotlin.math.floor
import tachiyomi.domain.chapter.service.calculateChapterGap
import tachiyomi.domain.chapter.service.getChapterSort
import tachiyomi.domain.manga.model.Manga

/**
 * Opens a search, compares two chapter items, or computes the missing chapters between two items.
 */
class MangaScreenLambda26(
    private val captured: Any,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(left: Any?, right: Any?): Any? {
        return when (classId) {
            0 -> {
                (captured as Navigator).push(
                    GarbenexSearchScreen(left as String),
                )
            }
            1 -> {
                // The comparator is built from the captured manga on each call and is applied to
                // the wrapped chapters, not to the items.
                getChapterSort(
                    captured as Manga,
                ).invoke(
                    (left as ChapterList.Item).chapter,
                    (right as ChapterList.Item).chapter,
                )
            }
            else -> {
                val descending = (captured as MangaScreenModel.State.Success).manga.sortDescending()
                val item = left as ChapterList.Item?
                val nextItem = right as ChapterList.Item?
                val (first, second) = if (descending) {
                    Pair(nextItem, item)
                } else {
                    Pair(item, nextItem)
                }
                // Without a second item there is nothing to count.
                if (second == null) {
                    return null
                }
                val chapter = second.chapter
                // With no first item, the gap counts the chapters before this one: chapter 4.5
                // floors to 4 and gives 3, while chapter 1 or 0.5 gives 0 after coerceAtLeast.
                val gap = if (first == null) {
                    (floor(chapter.chapterNumber).toInt() - 1).coerceAtLeast(0)
                } else {
                    calculateChapterGap(chapter, first.chapter)
                }
                // A gap of zero or less produces no marker.
                if (gap <= 0) {
                    null
                } else {
                    // The key joins both item ids, and a missing first item shows as null, e.g.
                    // null-12.
                    ChapterList.MissingCount("${first?.id}-${second.id}", gap)
                }
            }
        }
    }
}
