package ir.tapsell.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import tachiyomi.core.common.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app's list-image helper and its access client (the obfuscator moved both into this package
 * under these names).
 */
class tpsla {
    companion object {
        /** The image request for a cover in a list or grid, remembered per [url]. */
        @Composable
        fun rememberListImageRequest(url: String?): ImageRequest {
            val context = LocalPlatformContext.current
            return remember(url, context) { ImageRequest.Builder(context).data(url).build() }
        }
    }

    /**
     * The access client (ChapterAccessClient): the backend's access config, and the [client] and
     * [json] that the chapter-access calls use. The [classId] of its merged class is 5 at every
     * caller.
     */
    class tpsla(val classId: Int) {
        /** Sends the session token, since access depends on who asks. */
        val client: OkHttpClient by lazy { backendClient(Injekt.get<NetworkHelper>().client) }
        val json: Json by lazy { Injekt.get<Json>() }

        /** The free-sample and early-access settings; null when the call fails. */
        fun getAccessConfig(): AccessConfigDto? = runCatching {
            client.newCall(GET("$BACKEND_HOST/api/v1/access-config/")).execute().use { response ->
                if (!response.isSuccessful) return null
                json.decodeFromString(AccessConfigDto.Companion.serializer(), response.body.string())
            }
        }.getOrNull()

        suspend fun fetch(): AccessConfigDto? = withIOContext { getAccessConfig() }
    }
}
