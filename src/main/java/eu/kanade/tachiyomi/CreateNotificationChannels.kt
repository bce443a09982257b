/*
 * Registers the app's notification channels through Notifications when invoked, and is safe to
 * call during startup because failures never escape.
 */
package eu.kanade.tachiyomi

import eu.kanade.tachiyomi.data.notification.Notifications
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal class CreateNotificationChannels(
    private val app: App,
) {
    suspend operator fun invoke() {
        try {
            Notifications.createChannels(app)
        } catch (e: Exception) {
            app.logcat(LogPriority.ERROR) { "Failed to modify notification channels\n" + e.asLog() }
        }
    }
}
