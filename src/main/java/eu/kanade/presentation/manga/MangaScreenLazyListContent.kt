/*
 * Builds the chapter section of a lazy list: one header item followed by the chapter rows that
 * sharedChapterItems adds. Because it implements (LazyListScope) -> Unit, an instance can be
 * passed wherever lazy list content is expected.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.util.fastAny
import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import tachiyomi.domain.library.service.LibraryPreferences

internal class MangaScreenLazyListContent(
    val success: MangaScreenModel.State.Success,
    val chapters: List<ChapterList.Item>,
    val chapterItems: List<ChapterList.Item>,
    val startAction: LibraryPreferences.ChapterSwipeAction,
    val endAction: LibraryPreferences.ChapterSwipeAction,
    val onChapterClick: (Any?) -> Unit,
    val onSelectChapter: (Any?, Any?) -> Unit,
    val onChapterAction: (Any?, Any?, Any?) -> Unit,
    val onChapterSwipe: (Any?, Any?) -> Unit,
    val isLocked: Boolean,
    val onHeaderClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        // The same constant serves as key and content type, which keeps the header's identity
        // stable; a second item with this key in the same list is rejected by Compose.
        lazyList.item(key = MangaScreenItem.CHAPTER_HEADER, contentType = MangaScreenItem.CHAPTER_HEADER) {
            // The literal 1 selects the full header, so its missing count is computed from
            // chapterItems rather than from the chapters rendered below.
            MangaScreenChapterHeaderLambda(chapterItems, isLocked, onHeaderClick, 1).invoke(this)
        }

        val manga = success.manga
        // Selection is read from chapterItems, while the rows themselves come from chapters.
        val isAnyChapterSelected = chapterItems.fastAny { it.selected }
        lazyList.sharedChapterItems(
            chapters = chapters,
            manga = manga,
            isAnyChapterSelected = isAnyChapterSelected,
            chapterSwipeStartAction = startAction,
            chapterSwipeEndAction = endAction,
            onChapterSelected = onChapterAction,
            onChapterClick = onChapterClick,
            onToggleSelection = onSelectChapter,
            onChapterSwipe = onChapterSwipe,
        )
    }
}
