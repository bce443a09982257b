package eu.kanade.tachiyomi.ui.manga

import eu.kanade.domain.manga.interactor.UpdateManga
import kotlinx.coroutines.CoroutineScope
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Flips [state]'s manga in or out of the library; with [updateState] the screen shows the new
 * value, and a removal runs [onRemoved].
 */
class MangaScreenModelToggleFavorite2(
    private val state: MangaScreenModel.State.Success,
    private val screenModel: MangaScreenModel,
    private val updateState: Boolean,
    private val onRemoved: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manga = state.manga
        val favorite = !manga.favorite
        if (!Injekt.get<UpdateManga>().awaitUpdateFavorite(manga.id, favorite)) return
        if (updateState) screenModel.showManga(manga.copy(favorite = favorite))
        if (!favorite) onRemoved()
    }
}
