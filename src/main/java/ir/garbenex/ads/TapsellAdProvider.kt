/*
 * Loads Tapsell ads by suspending on the SDK request callback and later shows them by zone and ad
 * id. request must complete first, because show needs the ad id it produced. Each show reports
 * completion and dismissal through the caller's lambdas.
 */
package ir.garbenex.ads

import android.app.Activity
import android.content.Context

import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.TapsellAdShowListener
import ir.tapsell.sdk.TapsellShowOptions

import kotlinx.coroutines.suspendCancellableCoroutine

import logcat.LogPriority
import logcat.logcat

/**
 * [AdProvider] backed by the Tapsell SDK: an ad is requested first and shown later by its ad id.
 */
class TapsellAdProvider : AdProvider {

    /**
     * Suspends until TapsellAdRequestCallback resumes it with the ad id or with null.
     */
    override suspend fun request(context: Context, zone: String): String? =
        suspendCancellableCoroutine { cont ->
            Tapsell.requestAd(
                context,
                zone,
                TapsellAdRequestOptions(),
                TapsellAdRequestCallback(cont, zone),
            )
        }

    override fun show(
        activity: Activity,
        zoneId: String,
        adId: String,
        onRewarded: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Local flag shared by both listener callbacks, so onDismiss fires once even if an error
        // and a close both arrive.
        var dismissed = false
        Tapsell.showAd(
            activity,
            zoneId,
            adId,
            TapsellShowOptions(),
            object : TapsellAdShowListener() {
                override fun onRewarded(completed: Boolean) {
                    if (completed) onRewarded()
                }
                override fun onClosed() {
                    if (!dismissed) {
                        dismissed = true
                        onDismiss()
                    }
                }
                // A show failure also ends the ad for the caller, through the same once-only
                // dismissal path.
                override fun onError(message: String) {
                    logcat(LogPriority.WARN) { "Tapsell show failed ($zoneId): $message" }
                    if (!dismissed) {
                        dismissed = true
                        onDismiss()
                    }
                }
            },
        )
    }
}
