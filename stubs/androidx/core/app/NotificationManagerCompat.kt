/* Stand-in for androidx.core's NotificationManagerCompat (not served here): the members the app calls, over the platform NotificationManager. */
package androidx.core.app

import android.app.NotificationManager
import android.content.Context

class NotificationManagerCompat private constructor(private val context: Context) {
    fun areNotificationsEnabled(): Boolean =
        context.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()

    companion object {
        @JvmStatic
        fun from(context: Context): NotificationManagerCompat = NotificationManagerCompat(context)
    }
}
