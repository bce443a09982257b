/*
 * Passes the application context to NotificationPollJob.pollNow when invoked.
 */
package eu.kanade.tachiyomi

import ir.garbenex.alerts.NotificationPollJob

internal class PollNotifications(
    private val app: App,
) {
    suspend operator fun invoke() {
        NotificationPollJob.pollNow(app.applicationContext)
    }
}
