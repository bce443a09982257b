/*
 * Bridges Tapsell's request listener to a coroutine: an available ad resumes it with its id, while
 * errors, no fill and no network all resume it with null.
 */
package ir.garbenex.ads

import ir.tapsell.sdk.TapsellAdRequestListener

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import logcat.LogPriority
import logcat.logcat

/**
 * Resumes [cont] with the ad id, or with null when no ad could be loaded.
 */
class TapsellAdRequestCallback(
    private val cont: CancellableContinuation<String?>,
    private val zoneId: String,
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String) {
        // The isActive check keeps a late or repeated callback from resuming a cancelled or
        // already resumed continuation.
        if (cont.isActive) cont.resume(adId)
    }
    override fun onError(message: String) {
        logcat(LogPriority.WARN) { "Tapsell request failed ($zoneId): $message" }
        if (cont.isActive) cont.resume(null)
    }
    override fun onNoAdAvailable() {
        if (cont.isActive) cont.resume(null)
    }
    override fun onNoNetwork() {
        if (cont.isActive) cont.resume(null)
    }
}
