/*
 * Fetches for-you manga recommendations from the backend, optionally filtered by genre slugs. It
 * returns the decoded response, or null when the request fails or the status is not successful.
 */
package ir.garbenex.onboarding

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse

import ir.garbenex.news.NewsApiClient
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.ForYouDto

import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun fetchForYou(
    helper: NewsApiClient,
    slugs: List<String>,
): ForYouDto? {
    return try {
        val base = "$BACKEND_HOST/api/v1/manga/for-you/".toHttpUrl().newBuilder()
        // Empty slugs omit the filter entirely; ["action","drama"] becomes the genres parameter
        // "action,drama".
        if (slugs.isNotEmpty()) {
            base.addQueryParameter("genres", slugs.joinToString(","))
        }
        val url = base.build()
        helper.client.newCall(GET(url.toString()))
            .await()
            .use { resp ->
                if (!resp.isSuccessful) return null
                // This is only reached for successful responses; a decoding error falls through to
                // the catch below.
                helper.json.decodeFromJsonResponse(
                    deserializer = ForYouDto.serializer(),
                    response = resp,
                )
            }
    } catch (_: Throwable) {
        // Network, URL and parsing errors all yield null instead of propagating to the caller.
        null
    }
}
