package ir.garbenex.alerts

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.signin.zaa

/**
 * State holder for the notification-permission priming sheets. It decides
 * whether to show a sheet at an opportunistic moment and tracks the
 * permission state. [Sheets] hosts at most one sheet at a time.
 */
class PermissionPrimer(
    val context: Context,
    val prefs: AlertsPreferences,
    val requestSystemPrompt: () -> Unit,
) {
    /**
     * Any code can set this directly to show a sheet; being Compose state, a change makes Sheets
     * recompose.
     */
    var sheet: PrimerSheet? by mutableStateOf(null)
    /**
     * Read once at construction and updated only by refresh(), so it can be stale until the next
     * refresh.
     */
    var os: OsPermission by mutableStateOf(readOs())
        private set

    var onEnabled: () -> Unit = {}

    @Composable
    fun Sheets() {
        when (val s = sheet) {
            null -> Unit
            is PrimerSheet.Follow ->
                FollowPrimingSheet(
                    title = s.mangaTitle,
                    message = null,
                    onEnable = ::onEnableClicked,
                    onDismiss = ::notNow,
                )
            PrimerSheet.Categories -> CategoriesSheet(onEnable = ::onEnableClicked, onDismiss = ::notNow)
            PrimerSheet.SettingsSteps -> SettingsStepsSheet(onEnable = ::openSystemSettings, onDismiss = ::notNow)
        }
    }

    /** A dismissal with no navigation: the two-week Follow-only snooze. */
    fun notNow() {
        // Only the Follow sheet records a snooze (now + 1_209_600_000 ms, 14 days); dismissing
        // other sheets just closes them.
        if (sheet is PrimerSheet.Follow) {
            prefs.store
                .getLong("__APP_STATE_" + "alerts_priming_snoozed_until", 0L)
                .set(System.currentTimeMillis() + 1_209_600_000L)
        }
        sheet = null
    }

    /**
     * The CTA: system prompt if eligible, else the settings steps sheet.
     */
    fun onEnableClicked() {
        // Re-read first so a grant or denial made outside the app picks the right step.
        refresh()
        val step = when (os) {
            OsPermission.GRANTED -> CtaStep.NONE
            // One denial still gets the system prompt; only a second denial routes to the settings
            // steps.
            OsPermission.NOT_ASKED, OsPermission.DENIED_ONCE -> CtaStep.SYSTEM_PROMPT
            OsPermission.DENIED_TWICE -> CtaStep.SETTINGS_STEPS
        }
        when (step) {
            CtaStep.SYSTEM_PROMPT -> {
                sheet = null
                requestSystemPrompt()
            }
            CtaStep.SETTINGS_STEPS -> sheet = PrimerSheet.SettingsSteps
            CtaStep.NONE -> sheet = null // granted: nothing to do
        }
    }

    /** Follow-trigger decision point. Shows Follow priming iff not granted, not
     * snoozed, and the quiet flag is off. */
    fun onFollow(
        mangaTitle: String,
        coverUrl: String?,
    ) {
        refresh()
        val current = os
        // A missing key reads as 0, so a user who was never snoozed is eligible at once.
        val snoozed = prefs.store.getLong("__APP_STATE_" + "alerts_priming_snoozed_until", 0L).get()
        val msNow = System.currentTimeMillis()
        // The snooze ends exactly at the stored instant: a snooze stored at T allows priming again
        // from T + 1_209_600_000.
        if (current != OsPermission.GRANTED && msNow >= snoozed && !zaa.quiet) {
            sheet = PrimerSheet.Follow(mangaTitle = mangaTitle, coverUrl = coverUrl)
        }
    }

    /** The system prompt's answer: a grant calls [onEnabled]; a refusal is counted for [readOs]. */
    fun onSystemResult(granted: Boolean) {
        if (!granted) prefs.permissionDeniedCount().set(prefs.permissionDeniedCount().get() + 1)
        refresh()
        if (granted) onEnabled()
    }

    /** Closes the sheet and opens the app's notification settings. */
    fun openSystemSettings() {
        sheet = null
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** Recompute [os]. */
    fun refresh() {
        val next = readOs()
        os = next
    }

    fun readOs(): OsPermission {
        val sdk = Build.VERSION.SDK_INT
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Checked after enabled, so a grant overrides any stored count; zero or negative counts
        // mean NOT_ASKED.
        val deniedCount = prefs.permissionDeniedCount().get()
        return when {
            enabled -> OsPermission.GRANTED
            // Before API 33 there is no runtime prompt; only settings can enable notifications.
            sdk < 33 -> OsPermission.DENIED_TWICE
            deniedCount <= 0 -> OsPermission.NOT_ASKED
            deniedCount == 1 -> OsPermission.DENIED_ONCE
            else -> OsPermission.DENIED_TWICE
        }
    }
}
