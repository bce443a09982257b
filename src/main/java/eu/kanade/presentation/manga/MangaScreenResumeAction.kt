/*
 * Finds the chapter whose id matches the nudge's first unread id and opens it through the
 * callback. When no chapter matches, nothing is opened.
 */
package eu.kanade.presentation.manga

import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.translation.ResumeNudge

class MangaScreenResumeAction(
    private val success: MangaScreenModel.State.Success,
    private val nudge: ResumeNudge,
    private val onOpenChapter: Function1<Any?, Any?>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Every variant opens the nudge's first unread chapter.
        val chapters = success.chapters
        var item: ChapterList.Item? = null
        for (candidate in chapters) {
            // Only the first match is used, so any later entries with a duplicate id are ignored.
            if (candidate.chapter.id == nudge.firstUnreadId) {
                item = candidate
                break
            }
        }
        if (item == null) return
        onOpenChapter(item.chapter)
    }
}
