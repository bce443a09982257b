/*
 * Fetches manga access and access config concurrently and stores both in the produced Compose
 * state in a single assignment.
 */
package eu.kanade.presentation.manga

import androidx.compose.runtime.ProduceStateScope
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.MangaAccessState
import ir.tapsell.sdk.tpsla
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ProduceStateScope<MangaAccessState>.loadMangaAccessState(
    backendMangaId: Long,
    successState: MangaScreenModel.State.Success,
    isBackend: Boolean,
) {
    val client = tpsla.tpsla(5)
    coroutineScope {
        val accessDeferred = async { fetchMangaAccess(backendMangaId, successState, client) }
        val configDeferred = async { fetchAccessConfig(isBackend, client) }
        // A null from either fetch keeps that field's current value, so one empty half does not
        // wipe the other; outside backend mode the config always resets to the default.
        val access = accessDeferred.await() ?: value.access
        val config = configDeferred.await() ?: value.accessConfig
        value = MangaAccessState(access, config)
    }
}
