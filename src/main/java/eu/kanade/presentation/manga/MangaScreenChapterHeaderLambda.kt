/*
 * Renders the chapter list header inside a lazy list item, choosing between two header composables
 * by classId. For the full header, it counts the gaps in the whole chapter numbers. That count is
 * remembered with the chapters list as key, so it is recomputed only when a list that is not equal
 * to the previous one arrives. Both headers get the same chapter count and click callback, and
 * both are disabled while isLocked is true.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.manga.components.ChapterHeader
import eu.kanade.tachiyomi.ui.manga.ChapterList
import ir.garbenex.ui.manga.NdChapterHeader

// classId 0 shows the compact header, any other value the header with the missing chapter count
internal class MangaScreenChapterHeaderLambda(
    val chapters: List<ChapterList.Item>,
    val isLocked: Boolean,
    val onHeaderClick: () -> Unit,
    val classId: Int,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        with(itemScope) {
            when (classId) {
                0 -> NdChapterHeader(
                    count = chapters.size,
                    onClick = onHeaderClick,
                    enabled = !isLocked,
                )
                else -> {
                    val missingChapterCount = remember(chapters) {
                        val chapterNumbers = chapters
                            .map(ChapterList.Item::chapter)
                            .map { it.chapterNumber }
                        if (chapterNumbers.isEmpty()) {
                            0
                        } else {
                            // Unknown numbers (-1) are skipped; every whole number between two chapters counts as missing
                            val wholeChapters = chapterNumbers
                                .filterNot { it == -1.0 }
                                .map { it.toInt() }
                                .distinct()
                                .sorted()
                            // Before this loop, fractional numbers are truncated and then
                            // deduplicated, so 5 and 5.5 both become 5 and are walked once.
                            var missingCount = 0
                            // Because the walk starts at 0, chapters below the first known one
                            // also count as missing. For example, numbers [3, 4, 7] add 3-0-1 = 2
                            // and then 7-4-1 = 2, giving 4.
                            var previousChapter = 0
                            for (chapter in wholeChapters) {
                                if (chapter > previousChapter + 1) {
                                    missingCount += chapter - previousChapter - 1
                                }
                                previousChapter = chapter
                            }
                            missingCount
                        }
                    }

                    // The chapterCount includes chapters whose number is unknown, while the
                    // missing count ignores them.
                    ChapterHeader(
                        enabled = !isLocked,
                        chapterCount = chapters.size,
                        missingChapterCount = missingChapterCount,
                        onClick = onHeaderClick,
                    )
                }
            }
        }
    }
}
