package eu.kanade.tachiyomi

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.ads.AdManager
import ir.garbenex.news.NewsApiClient
import ir.garbenex.source.backend.AdsConfigDto
import ir.garbenex.source.backend.BACKEND_HOST
import tachiyomi.core.common.util.lang.withIOContext

internal class LoadAdsConfig {
    suspend operator fun invoke() {
        val client = NewsApiClient()
        // Loading runs on the IO context; the assignment happens on the caller's context.
        AdManager.config =
            withIOContext {
                client.loadAdsConfig()
            }
    }
}

/** The ads configuration the backend serves; what it leaves out keeps its surface off. */
private suspend fun NewsApiClient.loadAdsConfig(): AdsConfigDto =
    json.decodeFromJsonResponse(AdsConfigDto.serializer(), client.newCall(GET("$BACKEND_HOST/api/v1/ads/config/")).awaitSuccess())
