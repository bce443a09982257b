/*
 * Returns a default AccessConfigDto outside backend mode; otherwise fetches the config from the
 * client on the IO dispatcher.
 */
package eu.kanade.presentation.manga

import ir.garbenex.source.backend.AccessConfigDto
import ir.tapsell.sdk.tpsla
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAccessConfig(
    isBackend: Boolean,
    client: tpsla.tpsla,
): AccessConfigDto? {
    if (!isBackend) return AccessConfigDto()
    return withContext(Dispatchers.IO) {
        client.getAccessConfig()
    }
}
