package eu.kanade.tachiyomi

import ir.garbenex.alerts.NotificationPollJob

internal class PollNotifications(
    private val app: App,
) {
    suspend operator fun invoke() {
        // Exceptions from the poll are not caught and reach the caller.
        NotificationPollJob.pollNow(app.applicationContext)
    }
}
