package ir.tapsell.sdk

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.news.NewsPreferences
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationsDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import tachiyomi.core.common.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app's own backend helpers that the obfuscator merged into one class of the ad SDK's package.
 * [classId] 18 is the translations client; 17 is the cache of the news list.
 */
class tpslak(val classId: Int) {

    /** 18: the backend's HTTP client; 17: the Json that writes the cache. */
    val tpslb: Any = if (classId == 17) Injekt.get<Json>() else backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)

    /** 18: the Json that reads the answers; 17: the news preferences that hold the cache. */
    val tpsla_2: Any = if (classId == 17) Injekt.get<NewsPreferences>() else Injekt.get<Json>()

    /** The translations feed. */
    suspend operator fun invoke(): Any = get()

    /**
     * `GET /translations/`: the active and finished translations, the timeline and the states;
     * [unlocked] asks for the feed of an unlocked account. Throws on a failed call.
     */
    suspend fun get(unlocked: Boolean = false): TranslationsDto = withIOContext {
        val url = "$BACKEND_HOST/api/v1/translations/" + if (unlocked) "?unlocked=1" else ""
        (tpslb as OkHttpClient).newCall(GET(url)).await().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            (tpsla_2 as Json).decodeFromJsonResponse(TranslationsDto.serializer(), response)
        }
    }

    /** `GET /translations/manga/{id}/`: the translation item of one backend manga; null on 404. */
    suspend fun getTranslation(mangaId: Long): TranslationItemDto? = withIOContext {
        (tpslb as OkHttpClient).newCall(GET("$BACKEND_HOST/api/v1/translations/manga/$mangaId/")).await().use { response ->
            if (response.code == 404) return@use null
            if (!response.isSuccessful) error("HTTP ${response.code}")
            (tpsla_2 as Json).decodeFromJsonResponse(TranslationItemDto.serializer(), response)
        }
    }

    /** 17: keeps [items] as the cached news list. */
    fun save(items: List<ArticleDto>) {
        (tpsla_2 as NewsPreferences).store.getString("__APP_STATE_" + "news_cache_news", "")
            .set((tpslb as Json).encodeToString(ListSerializer(ArticleDto.serializer()), items))
    }
}
