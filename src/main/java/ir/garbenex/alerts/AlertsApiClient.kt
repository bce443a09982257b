/*
 * Exposes the notifications backend as suspending calls that run on the IO context. Each call
 * builds its URL through the shared helper and sends it through one backend client. On a
 * non-success status it throws AlertsHttpException; otherwise it decodes the body with the
 * injected Json into a DTO. Every GET forces a network fetch, and writes send JSON holding only
 * the fields supplied. The class keeps no mutable state, so the calls need no particular order.
 */
package ir.garbenex.alerts

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.PATCH
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import tachiyomi.core.common.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.net.HttpURLConnection

/**
 * Client for the notifications backend: the personal feed, the shared read cursor, the alert
 * preferences, the public stream and the team note.
 */
class AlertsApiClient {

    private val json: Json = Injekt.get<Json>()
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()
    private val client = backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)

    /**
     * Query pairs whose value is null are dropped, not sent empty: url("feed/", "before" to null)
     * gives .../notifications/feed/ with no query, while "before" to "abc" gives
     * .../feed/?before=abc, with the value encoded by addQueryParameter.
     */
    private fun url(path: String, vararg query: Pair<String, String?>): String {
        // toHttpUrl throws IllegalArgumentException if BACKEND_HOST plus the path does not parse
        // as an http or https URL.
        val builder = "$BACKEND_HOST/api/v1/notifications/$path".toHttpUrl().newBuilder()
        for ((key, value) in query) {
            if (value != null) builder.addQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    /**
     * Personal notifications feed, the page older than [before]; a `null` cursor omits the query
     * parameter.
     */
    suspend fun feed(before: String? = null): FeedDto = withIOContext {
        // FORCE_NETWORK bypasses OkHttp's cache, so every page reflects the server's current
        // state.
        client.newCall(GET(url("feed/", "before" to before), cache = CacheControl.FORCE_NETWORK))
            .await().use { r ->
                if (!r.isSuccessful) throw AlertsHttpException(r.code)
                // The status is checked before decoding, so an error body is never parsed as a
                // FeedDto, and use closes the response either way.
                json.decodeFromJsonResponse(FeedDto.serializer(), r)
            }
    }

    suspend fun markRead(until: String?, reset: Boolean): ReadResultDto = withIOContext {
        // Only keys with meaning are written: markRead(null, false) sends {}, and markRead("x",
        // true) sends {"until":"x","reset":true}. A false reset is omitted rather than sent as
        // false.
        val body = buildJsonObject {
            if (until != null) put("until", until)
            if (reset) put("reset", true)
        }
        client.newCall(POST(url("read/"), body = body.toString().toRequestBody(jsonMedia)))
            .await().use { r ->
                if (!r.isSuccessful) throw AlertsHttpException(r.code)
                json.decodeFromJsonResponse(ReadResultDto.serializer(), r)
            }
    }

    suspend fun patchPrefs(patch: AlertPrefsPatch): AlertPrefsDto = withIOContext {
        // Null fields of the patch are left out of the body, so a patch with only news set sends a
        // single "news" key.
        val body = buildJsonObject {
            patch.newChapter?.let { put("new_chapter", it) }
            patch.news?.let { put("news", it) }
            patch.vote?.let { put("vote", it) }
            patch.account?.let { put("account", it) }
            patch.team?.let { put("team", it) }
            patch.chapterMode?.let { put("chapter_mode", it) }
        }
        client.newCall(PATCH(url("prefs/"), body = body.toString().toRequestBody(jsonMedia)))
            .await().use { r ->
                if (!r.isSuccessful) throw AlertsHttpException(r.code)
                json.decodeFromJsonResponse(AlertPrefsDto.serializer(), r)
            }
    }

    suspend fun prefs(): AlertPrefsDto = withIOContext {
        client.newCall(GET(url("prefs/"), cache = CacheControl.FORCE_NETWORK))
            .await().use { r ->
                if (!r.isSuccessful) throw AlertsHttpException(r.code)
                json.decodeFromJsonResponse(AlertPrefsDto.serializer(), r)
            }
    }

    /**
     * The public community stream. `since=null` is passed, so no cursor is sent.
     */
    suspend fun publicFeed(): PublicFeedDto = withIOContext {
        client.newCall(GET(url("public/", "since" to null), cache = CacheControl.FORCE_NETWORK))
            .await().use { r ->
                if (!r.isSuccessful) throw AlertsHttpException(r.code)
                json.decodeFromJsonResponse(PublicFeedDto.serializer(), r)
            }
    }

    /**
     * The latest published team message. `null` = nothing to show (backend 204).
     */
    suspend fun teamNote(): TeamNoteDto? = withIOContext {
        client.newCall(GET(url("team-note/"), cache = CacheControl.FORCE_NETWORK))
            .await().use { r ->
                when {
                    // This check must come before isSuccessful, because 204 is a 2xx code and
                    // would otherwise reach decoding with an empty body.
                    r.code == HttpURLConnection.HTTP_NO_CONTENT -> null
                    !r.isSuccessful -> throw AlertsHttpException(r.code)
                    else -> json.decodeFromJsonResponse(TeamNoteDto.serializer(), r)
                }
            }
    }
}
