package eu.kanade.tachiyomi.ui.manga

import ir.garbenex.alerts.FollowPriming

/** Callbacks on the manga screen's model; 2 drops the follow-priming mark of a manga unfollowed after its add. */
class MangaScreenLambda6(
    private val screenModel: MangaScreenModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (classId == 2) FollowPriming.marked.remove(screenModel.mangaId)
    }
}
