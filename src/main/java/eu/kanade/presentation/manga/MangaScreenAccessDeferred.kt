/*
 * Fetches a map of chapter access entries for one backend manga through the given client, but
 * skips the lookup in two cases.
 */
package eu.kanade.presentation.manga

import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.ChapterAccess
import ir.garbenex.source.backend.fetchAccess
import ir.tapsell.sdk.tpsla

internal suspend fun fetchMangaAccess(
    backendMangaId: Long,
    state: MangaScreenModel.State.Success,
    client: tpsla.tpsla,
): Map<Long, ChapterAccess>? {
    // An id of zero or below, or a premium state, returns an empty map (not null) without calling
    // the client.
    if (backendMangaId <= 0L || state.isPremium) return emptyMap()
    return client.fetchAccess(backendMangaId)
}
