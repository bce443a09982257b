// A stand-in for androidx.core's NotificationCompat (an Android-only AAR that no registry here
// serves); not the app's code. Builds platform notifications. Only the members the app calls.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

class NotificationCompat {
    abstract class Style {
        internal abstract val platform: Notification.Style
    }

    class InboxStyle : Style() {
        override val platform = Notification.InboxStyle()
        fun setBigContentTitle(title: CharSequence?) = apply { platform.setBigContentTitle(title) }
        fun addLine(line: CharSequence?) = apply { platform.addLine(line) }
    }

    class BigPictureStyle : Style() {
        override val platform = Notification.BigPictureStyle()
        fun bigPicture(picture: Bitmap?) = apply { platform.bigPicture(picture) }
    }

    class BigTextStyle : Style() {
        override val platform = Notification.BigTextStyle()
        fun bigText(text: CharSequence?) = apply { platform.bigText(text) }
    }

    /**
     * Each setter goes straight to the platform Notification.Builder, whose channel constructor
     * needs API 26. The androidx builder keeps the values and also builds on older releases, where
     * the channel is ignored.
     */
    class Builder(context: Context, channelId: String) {
        private val builder = Notification.Builder(context, channelId)
        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setColor(argb: Int) = apply { builder.setColor(argb) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun setSubText(text: CharSequence?) = apply { builder.setSubText(text) }
        fun setStyle(style: Style?) = apply { builder.setStyle(style?.platform) }
        fun setGroup(key: String?) = apply { builder.setGroup(key) }
        fun setGroupSummary(summary: Boolean) = apply { builder.setGroupSummary(summary) }
        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }
        fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }
        fun setWhen(time: Long) = apply { builder.setWhen(time) }
        fun setShowWhen(show: Boolean) = apply { builder.setShowWhen(show) }
        fun setOnlyAlertOnce(onlyAlertOnce: Boolean) = apply { builder.setOnlyAlertOnce(onlyAlertOnce) }
        fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }

        @Suppress("DEPRECATION")
        fun addAction(icon: Int, title: CharSequence?, intent: PendingIntent?) = apply { builder.addAction(icon, title, intent) }
        fun build(): Notification = builder.build()
    }
}
