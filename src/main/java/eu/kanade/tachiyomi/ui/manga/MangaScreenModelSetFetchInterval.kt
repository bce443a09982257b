package eu.kanade.tachiyomi.ui.manga

import eu.kanade.domain.manga.interactor.UpdateManga
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tachiyomi.domain.manga.model.Manga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Sets [manga]'s update interval to the [interval] days the reader chose and shows it; it is
 * stored negative, which marks an interval the reader set (0 goes back to the computed one).
 */
class MangaScreenModelSetFetchInterval(
    private val screenModel: MangaScreenModel,
    private val manga: Manga,
    private val interval: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (Injekt.get<UpdateManga>().awaitUpdateFetchInterval(manga.id, -interval)) {
            screenModel.showManga(manga.copy(fetchInterval = -interval))
        }
    }
}
