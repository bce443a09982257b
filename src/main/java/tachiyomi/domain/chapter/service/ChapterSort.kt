package tachiyomi.domain.chapter.service

import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.manga.model.Manga
import java.text.Collator

/** Orders chapters the way the manga's chapter list is set to show them. */
fun getChapterSort(
    manga: Manga,
    sortDescending: Boolean = manga.sortDescending(),
): (Chapter, Chapter) -> Int {
    return when (manga.sorting) {
        // Sources list their newest chapter first, so a smaller source order is a newer chapter.
        Manga.CHAPTER_SORTING_SOURCE -> when (sortDescending) {
            true -> { c1, c2 -> c1.sourceOrder.compareTo(c2.sourceOrder) }
            false -> { c1, c2 -> c2.sourceOrder.compareTo(c1.sourceOrder) }
        }
        Manga.CHAPTER_SORTING_NUMBER -> when (sortDescending) {
            true -> { c1, c2 -> c2.chapterNumber.compareTo(c1.chapterNumber) }
            false -> { c1, c2 -> c1.chapterNumber.compareTo(c2.chapterNumber) }
        }
        Manga.CHAPTER_SORTING_UPLOAD_DATE -> when (sortDescending) {
            true -> { c1, c2 -> c2.dateUpload.compareTo(c1.dateUpload) }
            false -> { c1, c2 -> c1.dateUpload.compareTo(c2.dateUpload) }
        }
        else -> {
            val collator = Collator.getInstance()
            when (sortDescending) {
                true -> { c1, c2 -> collator.compare(c2.name, c1.name) }
                false -> { c1, c2 -> collator.compare(c1.name, c2.name) }
            }
        }
    }
}
