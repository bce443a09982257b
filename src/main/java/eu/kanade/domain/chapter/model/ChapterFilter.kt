package eu.kanade.domain.chapter.model

import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.ui.manga.ChapterList
import tachiyomi.core.common.preference.TriState
import tachiyomi.domain.chapter.service.getChapterSort
import tachiyomi.domain.manga.model.Manga

/** Whether [filter] keeps a chapter that [matches] it. */
private fun keeps(filter: TriState, matches: Boolean) = when (filter) {
    TriState.DISABLED -> true
    TriState.ENABLED_IS -> matches
    TriState.ENABLED_NOT -> !matches
}

/** Keeps a chapter by [filter]: classId 0 on its being unread, any other on its bookmark. */
class ChapterFilterLambda1(private val filter: TriState, private val classId: Int) : Function1<ChapterList.Item, Boolean> {
    override fun invoke(item: ChapterList.Item): Boolean =
        keeps(filter, if (classId == 0) !item.chapter.read else item.chapter.bookmark)
}

/** Keeps a chapter by [filter] on its being downloaded; a local manga's chapters all are. classId 0 is the only body. */
class ChapterFilterLambda3(private val filter: TriState, private val isLocal: Boolean, classId: Int) : Function1<ChapterList.Item, Boolean> {
    override fun invoke(item: ChapterList.Item): Boolean =
        keeps(filter, isLocal || item.downloadState == Download.State.DOWNLOADED)
}

/** Compares two chapters by [manga]'s chapter sort. classId 0 is the only body. */
class ChapterFilterLambda4(private val manga: Manga, classId: Int) : Function2<ChapterList.Item, ChapterList.Item, Int> {
    override fun invoke(a: ChapterList.Item, b: ChapterList.Item): Int = getChapterSort(manga)(a.chapter, b.chapter)
}
