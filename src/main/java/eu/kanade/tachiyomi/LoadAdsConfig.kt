/*
 * Fetches the ads configuration on the IO dispatcher, then stores it in AdManager's global config.
 */
package eu.kanade.tachiyomi

import ir.garbenex.ads.AdManager
import ir.garbenex.ads.AdsConfigClient
import tachiyomi.core.common.util.lang.withIOContext

internal class LoadAdsConfig {
    suspend operator fun invoke() {
        val client = AdsConfigClient()
        AdManager.config =
            withIOContext {
                // An exception here propagates, leaving the config unchanged.
                client.loadAdsConfig()
            }
    }
}
