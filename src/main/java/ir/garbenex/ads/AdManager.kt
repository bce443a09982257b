/*
 * Holds the backend ad configuration, the active ad provider and at most one preloaded
 * interstitial, stored as a zone-to-ad-id pair. preloadInterstitial fills that pair, or sets it to
 * null when the provider returns no ad.
 */
package ir.garbenex.ads

import android.content.Context

import ir.garbenex.source.backend.AdsConfigDto

object AdManager {
    var config: AdsConfigDto? = null
    var provider: AdProvider = TapsellAdProvider()
        private set

    var chaptersSinceInterstitial: Int = 0
    var preloadedInterstitial: Pair<String, String>? = null
    var interstitialRequestInFlight: Boolean = false

    /** Requests an interstitial ad for the configured zone and keeps its ad id together with the zone. */
    suspend fun preloadInterstitial(context: Context) {
        val c = config ?: return
        if (!c.enabled || !c.interstitialEnabled) return
        val zone = c.tapsellInterstitialZone?.takeIf { it.isNotBlank() } ?: return
        if (interstitialRequestInFlight) return
        // Skips the request when an ad for this same zone is already held; a different zone
        // triggers a new request whose result replaces it.
        if (preloadedInterstitial?.first == zone) return
        interstitialRequestInFlight = true
        try {
            val adId = provider.request(context, zone)
            preloadedInterstitial = if (adId != null) zone to adId else null
        } finally {
            interstitialRequestInFlight = false
        }
    }
}
