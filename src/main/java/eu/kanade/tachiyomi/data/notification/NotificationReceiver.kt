package eu.kanade.tachiyomi.data.notification

import android.app.NotificationManager
import android.content.Context

object NotificationReceiver {

    /** Removes the notification [notificationId]; its group's summary [groupId] goes with the group's last one. */
    fun dismissNotification(context: Context, notificationId: Int, groupId: Int) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.cancel(notificationId)
        val active = manager.activeNotifications
        val group = active.find { it.id == groupId }?.notification?.group
        if (groupId != 0 && active.none { it.id != groupId && it.notification.group == group }) manager.cancel(groupId)
    }
}
