package ir.garbenex.translation

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse

import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.BackendSource.Companion.toSManga
import ir.garbenex.source.backend.Paginated
import ir.tapsell.sdk.tpslak

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import mihon.domain.manga.model.toDomainManga

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

// First page of the backend's manga list, filtered by the given translation state.
internal suspend fun mangaByTranslation(api: tpslak, state: String): Paginated<BackendMangaList> =
    withContext(Dispatchers.IO) {
        // Only page 1 is requested. toHttpUrl throws IllegalArgumentException if BACKEND_HOST does
        // not give a valid http(s) URL.
        val url = "$BACKEND_HOST/api/v1/manga/".toHttpUrl().newBuilder()
            .addQueryParameter("translation", state)
            .addQueryParameter("page", "1")
            .build()
        // `.use` closes the OkHttp Response on every path, a 4xx/5xx included.
        // A non-2xx still returns a Response from await(), so it is checked below.
        (api.tpslb as OkHttpClient).newCall(GET(url.toString())).await().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            with(api.tpsla_2 as Json) {
                // A body that does not match Paginated<BackendMangaList> throws a
                // SerializationException out of this function.
                decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), response)
            }
        }
    }

/**
 * The status grid's titles: the first page of [status]'s translation state, saved locally so a
 * tap opens them; [BrowseGridState.Error] when the call or the save fails.
 */
internal suspend fun loadStatusManga(status: BrowseStatus): BrowseGridState = runCatching {
    val page = mangaByTranslation(tpslak(18), status.query!!)
    val manga = page.results.map { it.toSManga().toDomainManga(7000L) }
    BrowseGridState.Ready(withIOContext { Injekt.get<NetworkToLocalManga>()(manga) })
}.getOrElse { BrowseGridState.Error }
