/*
 * Looks up backend records so that deep links carrying a manga slug or a chapter id can be
 * resolved. Both calls run on the IO dispatcher, skip the HTTP cache, throw IOException on a
 * non-success status and decode the body with the shared Json instance.
 */
package ir.garbenex.deeplink

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse

import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.Paginated

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class DeepLinkApiClient {
    /**
     * Both dependencies are resolved from Injekt when the client is constructed, so they must
     * already be registered.
     */
    private val client: OkHttpClient = Injekt.get<NetworkHelper>().client
    private val json: Json = Injekt.get()

    /**
     * Resolve a slug by slug-filtering the manga list. Returns the first match, or null when
     * no manga has the slug.
     */
    suspend fun mangaBySlug(slug: String): BackendMangaList? = withContext(Dispatchers.IO) {
        // addQueryParameter encodes the slug, so spaces or slashes in it cannot change the path.
        client.newCall(
            GET(
                "$BACKEND_HOST/api/v1/manga/".toHttpUrl().newBuilder()
                    .addQueryParameter("slug", slug)
                    .build(),
                cache = CacheControl.FORCE_NETWORK,
            ),
        ).await().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // Only the first page of results is read, and when several manga match, the first one
            // returned wins.
            json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), response)
                .results.firstOrNull()
        }
    }

    /** The sync id of the manga that backend chapter [chapterId] belongs to; null when it names none. */
    suspend fun chapterSyncId(chapterId: Long): Long? = withContext(Dispatchers.IO) {
        client.newCall(GET("$BACKEND_HOST/api/v1/chapters/$chapterId/", cache = CacheControl.FORCE_NETWORK)).await().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // Returns null when the chapter body has no manga field, because ChapterRef defaults
            // it to null.
            json.decodeFromJsonResponse(ChapterRef.serializer(), response).manga
        }
    }
}
