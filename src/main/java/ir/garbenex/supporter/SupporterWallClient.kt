package ir.garbenex.supporter

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.PATCH
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Client for the supporter-only opt-in toggle of the supporter wall.
 */
class SupporterWallClient {
    private val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    private val json: Json = Injekt.get()
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /** The wall with at most [limit] supporters of each kind, or null when the call fails. */
    suspend fun fetch(limit: Int): SupporterWallDto? = withContext(Dispatchers.IO) {
        try {
            client.newCall(GET("$BACKEND_HOST/api/v1/supporters/wall/?limit=$limit")).await()
                .use { if (it.isSuccessful) json.decodeFromJsonResponse(SupporterWallDto.serializer(), it) else null }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Sets whether the caller is shown on the wall. Returns the updated entry, or null when the
     * request fails or the response is not successful.
     */
    suspend fun setOptIn(show: Boolean): WallMeDto? = withContext(Dispatchers.IO) {
        // The body is the JSON form of OptInBody, sent with an explicit UTF-8 JSON media type.
        val body = json.encodeToString(OptInBody.Companion.serializer(), OptInBody(show))
            .toRequestBody(jsonMedia)
        try {
            // PATCH: partial update of the caller's own fields.
            val r = client.newCall(PATCH("$BACKEND_HOST/api/v1/supporters/me/", body = body)).await()
            // use closes the response on both branches, so it is released even when the body is
            // never read.
            r.use { if (it.isSuccessful) json.decodeFromJsonResponse(WallMeDto.serializer(), it) else null }
        } catch (e: Throwable) {
            null
        }
    }
}
