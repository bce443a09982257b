package eu.kanade.presentation.manga

import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.ChapterAccessClient
import ir.tapsell.sdk.tpsla

internal suspend fun mangaScreenAccessDeferred(
    backendMangaId: Long,
    state: MangaScreenModel.State.Success,
    client: tpsla.tpsla,
): Map<*, *> {
    // A non-positive id or premium state returns an empty map without calling fetchAccess.
    if (backendMangaId <= 0L || state.isPremium) return emptyMap<Any?, Any?>()
    return ChapterAccessClient.fetchAccess(backendMangaId, client)
}
