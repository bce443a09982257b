package ir.garbenex.ads

import android.app.Activity
import android.content.Context

/**
 * Ad provider abstraction.
 */
interface AdProvider {
    /**
     * Request (load) an ad for the given zone; show the ad later with [show].
     * @return response ad ID, or null if no ad available or error
     */
    suspend fun request(context: Context, zone: String): String?

    /**
     * Show an ad that was previously requested by [request].
     * @param activity Host activity
     * @param zoneId The zone used in the [request] call
     * @param adId The response ad ID from [request]
     * @param onRewarded Called when the ad was watched to completion
     * @param onDismiss Called once when the ad is closed or fails to show
     */
    fun show(
        activity: Activity,
        zoneId: String,
        adId: String,
        onRewarded: () -> Unit,
        onDismiss: () -> Unit,
    )
}
