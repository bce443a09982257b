package tachiyomi.data.release

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tachiyomi.domain.release.model.Release
import tachiyomi.domain.release.service.ReleaseService

/** Reads the app's releases from the backend whose API lives at [apiUrl]. */
class ReleaseServiceImpl(
    private val network: NetworkHelper,
    private val json: Json,
    private val apiUrl: String,
) : ReleaseService {

    override suspend fun releases(): List<Release> {
        val response = network.client.newCall(GET("$apiUrl/app/releases/")).awaitSuccess()
        return json.decodeFromJsonResponse(ListSerializer(BackendRelease.serializer()), response)
            .map {
                // A release without an APK has no link; a blank checksum is none.
                Release(it.version, it.info, it.apkUrl ?: "", listOfNotNull(it.apkUrl), it.mandatory, it.apkSha256.takeUnless { sha -> sha.isNullOrBlank() })
            }
    }
}
