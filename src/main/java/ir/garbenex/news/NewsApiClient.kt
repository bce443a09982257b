/*
 * Fetches news articles and the account's devices from the backend over HTTP, with each call
 * suspended onto the IO context. All requests share one client, built from the non-Cloudflare
 * network client, and one injected Json decoder. Reads throw on a non-success status, except that
 * a 404 slug lookup yields null. Device deletion reports its outcome as a Boolean instead of
 * throwing.
 */
package ir.garbenex.news

import eu.kanade.tachiyomi.network.DELETE
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse

import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.Paginated
import ir.garbenex.source.backend.backendClient
import ir.garbenex.ui.devices.DeviceDto

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrl

import tachiyomi.core.common.util.lang.withIOContext

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Minimal client for the news API. */
class NewsApiClient {
    /**
     * Shared by every request; both Injekt lookups resolve once, when the instance is constructed.
     */
    internal val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    internal val json = Injekt.get<Json>()

    /** Paginated list of articles of [kind], optionally filtered by [format] and [search]. */
    suspend fun list(kind: String, search: String? = null, page: Int = 1, format: String? = null): Paginated<ArticleDto> =
        withIOContext {
            val url = "$BACKEND_HOST/api/v1/news/".toHttpUrl().newBuilder().apply {
                addQueryParameter("kind", kind)
                // Blank format values are dropped. Search is trimmed first, so "  cat " is sent as
                // "cat".
                format?.takeIf { it.isNotBlank() }?.let { addQueryParameter("format", it) }
                search?.trim()?.takeIf { it.isNotEmpty() }?.let { addQueryParameter("search", it) }
                // Any page of 1 or less leaves the parameter off, so page 0 and page 1 both
                // request the first page.
                if (page > 1) addQueryParameter("page", page.toString())
            }.build()
            // use closes the response even when error throws.
            client.newCall(GET(url.toString())).await().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}")
                json.decodeFromJsonResponse(Paginated.serializer(ArticleDto.serializer()), response)
            }
        }

    /** A single article, or null if the backend 404s. */
    suspend fun bySlug(slug: String): ArticleDto? =
        withIOContext {
            // The empty segment adds a trailing slash to the path.
            val url = "$BACKEND_HOST/api/v1/news/by-slug/".toHttpUrl().newBuilder()
                .addPathSegment(slug)
                .addPathSegment("")
                .build()
            client.newCall(GET(url.toString())).await().use { response ->
                if (response.code == 404) null else {
                    if (!response.isSuccessful) error("HTTP ${response.code}")
                    json.decodeFromJsonResponse(ArticleDto.serializer(), response)
                }
            }
        }

    /** The account's registered devices; non-2xx codes throw like [list]. */
    suspend fun getDevices(): List<DeviceDto> =
        withIOContext {
            client.newCall(GET("$BACKEND_HOST/api/v1/devices/")).await().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}")
                json.decodeFromJsonResponse(ListSerializer(DeviceDto.serializer()), response)
            }
        }

    suspend fun deleteDevice(id: Int): Boolean {
      // Any exception while building or awaiting the call becomes false, as does a non-2xx status,
      // so callers cannot tell the two apart.
      return runCatching {
        val requestBody = DELETE(
          url = "$BACKEND_HOST/api/v1/devices/$id/"
        )
        val networkCall = client.newCall(requestBody)
        networkCall.await().use { 
          return@use it.isSuccessful
        }
      }.getOrDefault(false)
    }
}
