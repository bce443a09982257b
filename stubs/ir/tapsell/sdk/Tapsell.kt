/* Stand-in for the Tapsell ad SDK (AAR, not served here): its request and show calls with their options and listeners. No ad network is reached, so every request finds no ad and a show reports an error. */
package ir.tapsell.sdk

import android.app.Activity
import android.content.Context

object Tapsell {
    private val calls = mutableListOf<String>()

    /** The requests and shows asked for since the last call (the start command prints them). */
    fun takeCalls(): List<String> = synchronized(calls) { calls.toList().also { calls.clear() } }

    @JvmStatic
    fun requestAd(context: Context, zoneId: String, options: TapsellAdRequestOptions, listener: TapsellAdRequestListener) {
        synchronized(calls) { calls += "request $zoneId: no ad" }
        listener.onNoAdAvailable()
    }

    @JvmStatic
    fun showAd(activity: Activity, zoneId: String, adId: String, options: TapsellShowOptions, listener: TapsellAdShowListener) {
        synchronized(calls) { calls += "show $zoneId $adId: error" }
        listener.onError("No ad $adId in zone $zoneId")
    }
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
