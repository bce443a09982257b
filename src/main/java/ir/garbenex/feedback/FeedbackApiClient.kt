/*
 * Builds a feedback payload carrying the device id from AuthPreferences, encodes it to JSON and
 * posts it through the backend-wrapped OkHttp client on the IO dispatcher. The caller only learns
 * whether the server answered with a success status.
 */
package ir.garbenex.feedback

import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await

import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.FeedbackBody
import ir.garbenex.source.backend.backendClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Sends user feedback to the backend (`POST /api/v1/feedback/`).
 * Network and HTTP failures resolve to false instead of throwing.
 */
class FeedbackApiClient {

    val authPreferences: AuthPreferences = Injekt.get()
    val json: Json = Injekt.get()
    val client: OkHttpClient = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    val jsonMedia: MediaType = "application/json; charset=utf-8".toMediaType()

    suspend fun submit(category: String, body: String, contact: String?): Boolean = withContext(Dispatchers.IO) {
        val payload = FeedbackBody(
            category = category,
            body = body,
            contact = contact?.ifBlank { null },
            device_id = authPreferences.deviceIdOrCreate(),
        )
        // Encoding runs outside the try, so a serialization exception reaches the caller rather
        // than becoming false.
        val requestBody = json.encodeToString(FeedbackBody.serializer(), payload).toRequestBody(jsonMedia)
        try {
            // isSuccessful is true only for codes 200 to 299, and use closes the response once
            // that flag is read.
            client.newCall(POST("$BACKEND_HOST/api/v1/feedback/", body = requestBody)).await().use { it.isSuccessful }
        } catch (e: Throwable) {
            false
        }
    }
}
