package eu.kanade.tachiyomi

import ir.garbenex.ads.AdManager
import ir.garbenex.news.NewsApiClient
import tachiyomi.core.common.util.lang.withIOContext

internal class LoadAdsConfig {
    suspend operator fun invoke() {
        val client = NewsApiClient(1)
        // Loading runs on the IO context; the assignment happens on the caller's context.
        AdManager.config =
            withIOContext {
                client.loadAdsConfig()
            }
    }
}
