/*
 * Turns planned notifications into Android system notifications and posts them, plus an optional
 * inbox-style group summary. post first checks that notifications may be shown, then hands each
 * planned post to build. build picks a channel label, loads an optional large icon and big picture
 * through Coil's singleton loader, chooses a style and attaches action buttons. Every tap target
 * except the "later" button goes through open, which wraps a deeplink in an immutable activity
 * PendingIntent for MainActivity. Request codes are derived from the notification id, so intents
 * for different notifications and buttons stay apart.
 */
package ir.garbenex.alerts

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.util.system.getBitmapOrNull
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Renders [PlannedNotification]s into the system notification shade:
 * rich styles, inline actions and the grouped summary.
 */
class AlertNotifier(val context: Context) {

    suspend fun post(result: PlanResult) {
        // If notifications are blocked, the whole result is dropped silently and nothing is kept
        // for later.
        if (!canPostNotifications()) return
        val nm = NotificationManagerCompat.from(context)

        // Posted in reverse list order.
        result.posts.asReversed().forEach { post ->
            nm.notify(post.tag, post.notificationId, build(post))
        }
        // The summary is posted after the individual posts, under the group key "chapters" and
        // flagged as the group summary.
        result.summary?.let { summary ->
            val styleTitle = context.getString(R.string.garbenex_alert_group_summary, summary.count.toPersianDigits())
            val inbox = NotificationCompat.InboxStyle().setBigContentTitle(styleTitle)
            // Each manga title becomes one inbox line, and the same titles joined with the
            // localized separator form the collapsed text.
            summary.mangaTitles.forEach { inbox.addLine(it) }
            val notification = NotificationCompat.Builder(context, "alerts_new_chapter")
                .setSmallIcon(R.drawable.ic_stat_garbenex)
                .setColor(GarbenexTokens.Accent.toArgb())
                .setContentTitle(styleTitle)
                .setContentText(summary.mangaTitles.joinToString(context.getString(R.string.garbenex_alert_list_separator)))
                .setSubText(context.getString(R.string.garbenex_alert_channel_new_chapter))
                .setStyle(inbox)
                .setGroup("chapters")
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setContentIntent(open(-574046942, "garbenex://alerts"))
                .build()
            // A fixed tag and id mean each call replaces the previous summary instead of adding
            // another.
            nm.notify(SUMMARY_TAG, SUMMARY_ID, notification)
        }
    }

    private fun canPostNotifications(): Boolean {
        // A user-level block on the app's notifications wins over a granted permission.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        // Below API 33 there is no runtime notification permission, so being enabled is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    suspend fun build(post: PlannedNotification): Notification {
        // Any channel id not listed here, including unknown ones, shows the account label.
        val channelLabel = when (post.channelId) {
            "alerts_new_chapter" -> R.string.garbenex_alert_channel_new_chapter
            "alerts_news" -> R.string.garbenex_alert_channel_news
            "alerts_team" -> R.string.garbenex_alert_channel_team
            "alerts_vote" -> R.string.garbenex_alert_channel_vote
            else -> R.string.garbenex_alert_channel_account
        }
        val builder = NotificationCompat.Builder(context, post.channelId)
            .setSmallIcon(R.drawable.ic_stat_garbenex)
            .setColor(GarbenexTokens.Accent.toArgb())
            .setContentTitle(post.title)
            .setContentText(post.text)
            .setSubText(context.getString(channelLabel))
            .setWhen(post.whenMillis)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setOnlyAlertOnce(post.isUpdate) // update-in-place must not re-alert
            .setContentIntent(open(post.notificationId * 31, post.deeplink))
            .apply {
                // Without a group key the notification stays ungrouped.
                post.groupKey?.let { setGroup(it) }
                // If the icon fails to load, the notification is shown without a large icon and no
                // error is raised.
                post.largeIconUrl?.let { url ->
                    loadBitmap(url)?.let { setLargeIcon(it) }
                }
            }

        // Rich style: big picture when we have one; otherwise expanded text when the
        // body is worth expanding.
        val picture = post.bigPictureUrl?.let { loadBitmap(it) }
        when {
            // A loaded big picture takes priority over expanded text.
            picture != null -> builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(picture),
            )
            // Only text longer than 40 characters expands: 41 characters get BigTextStyle, while
            // 40 keep the default single-line style.
            post.text.length > 40 -> builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(post.text),
            )
        }

        // Non-LATER buttons use request code id*31 + ordinal + 1; for id 2 the content intent is
        // 62 and ordinal 1 gives 64. The +1..+6 offset never equals a content code.
        post.actions.forEach { action ->
            val actionIntent = when (action.kind) {
                // The LATER button sends a broadcast carrying the tag and id, and uses the plain
                // notification id as its request code.
                NotificationActionKind.LATER -> PendingIntent.getBroadcast(
                    context,
                    post.notificationId,
                    Intent(context, AlertDismissReceiver::class.java)
                        .setAction("ir.garbenex.alerts.DISMISS")
                        .putExtra("tag", post.tag)
                        .putExtra("id", post.notificationId),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                else -> open(
                    post.notificationId * 31 + action.kind.ordinal + 1,
                    action.deeplink ?: post.deeplink,
                )
            }
            // This when has no else branch, so a new action kind will not compile until it gets a
            // label here.
            val actionLabel = when (action.kind) {
                NotificationActionKind.LATER -> R.string.garbenex_alert_action_later
                NotificationActionKind.READ -> R.string.garbenex_alert_action_read
                NotificationActionKind.UPDATE -> R.string.garbenex_alert_action_update
                NotificationActionKind.VOTE -> R.string.garbenex_alert_action_vote
                NotificationActionKind.VIEW_PAGE -> R.string.garbenex_alert_action_view_page
                NotificationActionKind.START -> R.string.garbenex_alert_action_start
            }
            // Icon 0 adds the action without an icon resource.
            builder.addAction(0, context.getString(actionLabel), actionIntent)
        }
        return builder.build()
    }

    suspend fun loadBitmap(url: String): Bitmap? {
        // Anything starting with "http" is used as-is; a relative path such as "/img/a.png" is
        // appended to BACKEND_HOST with its "/api/v1" suffix removed.
        val abs = if (url.startsWith("http")) url else BACKEND_HOST.removeSuffix("/api/v1") + url
        val request = ImageRequest.Builder(PlatformContext.INSTANCE).data(abs).size(256, 256).build()
        // Any failure, a missing image or a drawable that cannot become a bitmap all yield null.
        return runCatching {
            (SingletonImageLoader.get(PlatformContext.INSTANCE).execute(request).image
                ?.asDrawable(context.resources))?.getBitmapOrNull()
        }.getOrNull()
    }

    fun open(requestCode: Int, deeplink: String?): PendingIntent {
        // The explicit component keeps the deeplink inside MainActivity, and NEW_TASK is needed
        // because this may start from a non-activity context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink), context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    companion object {
        const val SUMMARY_TAG = "alerts:chapters-summary"
        const val SUMMARY_ID = 9999
    }
}
