// A stand-in for androidx.core's NotificationManagerCompat (an Android-only AAR that no registry
// here serves); not the app's code. Posts through the platform NotificationManager, so what the
// app shows lands in Robolectric's shadow. Only the members the app calls.
package androidx.core.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

class NotificationManagerCompat(context: Context) {
    @JvmField
    val mNotificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!

    fun areNotificationsEnabled(): Boolean = mNotificationManager.areNotificationsEnabled()

    fun notify(tag: String?, id: Int, notification: Notification) = mNotificationManager.notify(tag, id, notification)

    companion object {
        @JvmStatic
        fun from(context: Context) = NotificationManagerCompat(context)
    }
}
