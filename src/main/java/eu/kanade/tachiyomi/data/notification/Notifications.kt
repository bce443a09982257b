package eu.kanade.tachiyomi.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import eu.kanade.tachiyomi.R

/** The app's notification channels: one for each kind of alert that AlertNotifier posts. */
object Notifications {
    private val CHANNELS = listOf(
        "alerts_new_chapter" to R.string.garbenex_alert_channel_new_chapter,
        "alerts_news" to R.string.garbenex_alert_channel_news,
        "alerts_team" to R.string.garbenex_alert_channel_team,
        "alerts_vote" to R.string.garbenex_alert_channel_vote,
        "alerts_account" to R.string.garbenex_alert_channel_account,
    )

    /** Creates the channels, or renames them when they exist; the user's settings of a channel stay. */
    fun createChannels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannels(
            CHANNELS.map { (id, name) ->
                NotificationChannel(id, context.getString(name), NotificationManager.IMPORTANCE_DEFAULT)
            },
        )
    }
}
