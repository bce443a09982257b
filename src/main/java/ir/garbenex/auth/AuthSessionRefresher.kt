/*
 * Throttles token re-validation: when a non-empty token is stored, it calls the client's
 * validateToken at most once per 15-minute window (900,000 ms), and logs a failure as a warning
 * instead of throwing.
 */
package ir.garbenex.auth

import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Re-validates the stored auth token, at most once per [MIN_INTERVAL_MS].
 */
object AuthSessionRefresher {
    @Volatile
    private var lastRefreshAt: Long = 0
    private const val MIN_INTERVAL_MS = 15 * 60 * 1000L

    suspend fun refreshIfNeeded(
        preferences: AuthPreferences = Injekt.get(),
        client: AuthApiClient = AuthApiClient(),
    ) {
        if (preferences.authToken().get().isEmpty()) return
        val now = System.currentTimeMillis()
        if (now - lastRefreshAt < MIN_INTERVAL_MS) return
        // The timestamp is set before the call, so a failed validation also waits out the full
        // interval before the next try.
        lastRefreshAt = now
        runCatching { client.validateToken() }
            .onFailure { logcat(LogPriority.WARN) { "AuthSessionRefresher failed\n${it.asLog()}" } }
    }
}
