/* Stand-in for the Tapsell ad SDK (AAR, not served here): its request and show calls with their options and listeners. No ad network is reached, so every request finds no ad and a show reports an error. */
package ir.tapsell.sdk

import android.app.Activity
import android.content.Context

object Tapsell {
    @JvmStatic
    fun requestAd(context: Context, zoneId: String, options: TapsellAdRequestOptions, listener: TapsellAdRequestListener) =
        listener.onNoAdAvailable()

    @JvmStatic
    fun showAd(activity: Activity, zoneId: String, adId: String, options: TapsellShowOptions, listener: TapsellAdShowListener) =
        listener.onError("No ad $adId in zone $zoneId")
}

class TapsellAdRequestOptions

class TapsellShowOptions

abstract class TapsellAdRequestListener {
    open fun onAdAvailable(adId: String) {}
    open fun onError(message: String) {}
    open fun onNoAdAvailable() {}
    open fun onNoNetwork() {}
}

abstract class TapsellAdShowListener {
    open fun onRewarded(completed: Boolean) {}
    open fun onClosed() {}
    open fun onError(message: String) {}
}
