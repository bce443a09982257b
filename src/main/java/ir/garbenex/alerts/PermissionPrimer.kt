/*
 * Keeps Compose state for which notification-priming sheet is open and for the app's notification
 * permission status, then draws that sheet. The status comes from three things: whether the system
 * has notifications enabled, the SDK level, and a stored count of denials. Entry points such as
 * onFollow, primeOnOpenEffect and requestFromContextual choose a sheet. Its enable button goes
 * through onEnableClicked, which either launches the system prompt or switches to the
 * settings-steps sheet. rememberPermissionPrimer routes the prompt's answer back into
 * onSystemResult and refreshes the status on every resume. The Follow snooze time and the denial
 * count are kept in prefs and read across calls.
 */
package ir.garbenex.alerts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.size.MangaroBottomSheet
import com.google.android.gms.signin.zaa
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.ObPrimaryButton
import ir.garbenex.onboarding.ObTextButton
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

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
     * The sheet currently shown, or null for none. It is observable state, so any assignment here
     * recomposes Sheets.
     */
    var sheet: PrimerSheet? by mutableStateOf(null)
    /**
     * Set from readOs when the primer is built. Only refresh changes it later, so every decision
     * method calls refresh first and does not trust this cached value.
     */
    var os: OsPermission by mutableStateOf(readOs())
        private set

    /**
     * A no-op until rememberPermissionPrimer replaces it on each composition. It is invoked only
     * from onSystemResult when the prompt reports a grant.
     */
    var onEnabled: () -> Unit = {}

    @Composable
    fun Sheets() {
        // Copying sheet into a local lets the Follow branch read mangaTitle through a smart cast,
        // which a delegated var property does not allow.
        when (val s = sheet) {
            null -> Unit
            is PrimerSheet.Follow ->
                FollowPrimingSheet(
                    title = s.mangaTitle,
                    message = null,
                    onEnable = ::onEnableClicked,
                    onDismiss = ::notNow,
                )
            // The categories sheet shares the Follow sheet's CTA: its enable button may still open
            // the system prompt.
            PrimerSheet.Categories -> CategoriesSheet(onEnable = ::onEnableClicked, onDismiss = ::notNow)
            // Here the enable button skips the CTA decision and opens system settings directly,
            // because this sheet only appears once the prompt can no longer be used.
            PrimerSheet.SettingsSteps -> SettingsStepsSheet(onEnable = ::openSystemSettings, onDismiss = ::notNow)
        }
    }

    /** A dismissal with no navigation: the two-week Follow-only snooze. */
    fun notNow() {
        // Only a Follow dismissal starts a snooze; closing the other sheets just hides them.
        // 1_209_600_000 ms is 14 × 86,400,000, so a dismissal at time t blocks onFollow until t
        // plus 14 days. The key must match the one read in onFollow.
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
        // Refreshing first means the choice follows the live system state, for example when
        // notifications were turned on in settings since the last resume.
        refresh()
        val step = when (os) {
            OsPermission.GRANTED -> CtaStep.NONE
            // Zero denials or one denial still allow the system prompt. Two or more denials, or
            // any SDK below 33, go to the settings steps instead.
            OsPermission.NOT_ASKED, OsPermission.DENIED_ONCE -> CtaStep.SYSTEM_PROMPT
            OsPermission.DENIED_TWICE -> CtaStep.SETTINGS_STEPS
        }
        when (step) {
            CtaStep.SYSTEM_PROMPT -> {
                // The sheet is closed before the prompt launches, so no sheet is open when the
                // answer arrives in onSystemResult.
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
        // A missing value defaults to 0, so msNow >= snoozed is true and a user who never snoozed
        // passes this check.
        val snoozed = prefs.store.getLong("__APP_STATE_" + "alerts_priming_snoozed_until", 0L).get()
        val msNow = System.currentTimeMillis()
        // The snooze ends exactly at its stored instant, because the check uses >=. If any
        // condition fails, the current sheet is left as it is.
        if (current != OsPermission.GRANTED && msNow >= snoozed && !zaa.quiet) {
            // This replaces any sheet already open.
            sheet = PrimerSheet.Follow(mangaTitle = mangaTitle, coverUrl = coverUrl)
        }
    }

    /** The system prompt's answer: a grant calls [onEnabled], a denial is counted. */
    fun onSystemResult(granted: Boolean) {
        if (granted) {
            onEnabled()
        } else {
            // A read-then-write increment. With two denials the count goes 0 to 1 to 2, which
            // readOs maps to NOT_ASKED, then DENIED_ONCE, then DENIED_TWICE.
            prefs.permissionDeniedCount().set(prefs.permissionDeniedCount().get() + 1)
        }
        // Runs after the count is written, so os reflects both a new grant and the raised denial
        // count.
        refresh()
    }

    /** The app's notification page of the system settings, from the settings steps sheet. */
    fun openSystemSettings() {
        // The sheet is cleared before leaving the app. When the user comes back, the ON_RESUME
        // observer calls refresh and picks up any change made in settings.
        sheet = null
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** A screen opened to prime (the alerts screen from a prompt) shows the categories sheet. */
    fun primeOnOpenEffect(primeOnOpen: Boolean) {
        refresh()
        // A false primeOnOpen never clears a sheet; it only skips opening the categories sheet.
        if (primeOnOpen && os != OsPermission.GRANTED) sheet = PrimerSheet.Categories
    }

    /** The turn-on button of a screen: straight to the CTA. */
    fun request() = onEnableClicked()

    /** A contextual banner: the categories sheet first, whose CTA asks. */
    fun requestFromContextual() {
        refresh()
        // Unlike request, this never jumps straight to the prompt while permission is missing. The
        // categories sheet opens first, and its button runs onEnableClicked.
        if (os != OsPermission.GRANTED) sheet = PrimerSheet.Categories
    }

    /** Recompute [os]. */
    fun refresh() {
        // Assigning to the state property recomposes anything that reads os.
        val next = readOs()
        os = next
    }

    /**
     * The order of the branches matters. Enabled notifications win at any SDK level or count;
     * below 33, any disabled state counts as DENIED_TWICE whatever the count; otherwise the count
     * decides. Example: API 34, disabled, count 1 gives DENIED_ONCE, so the prompt is tried once
     * more.
     */
    fun readOs(): OsPermission {
        val sdk = Build.VERSION.SDK_INT
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val deniedCount = prefs.permissionDeniedCount().get()
        return when {
            enabled -> OsPermission.GRANTED
            // Before API 33 there is no runtime prompt; only settings can enable notifications.
            sdk < 33 -> OsPermission.DENIED_TWICE
            // The <= also treats a negative stored count as never asked.
            deniedCount <= 0 -> OsPermission.NOT_ASKED
            deniedCount == 1 -> OsPermission.DENIED_ONCE
            else -> OsPermission.DENIED_TWICE
        }
    }
}

/**
 * Builds one primer per composition slot, with prefs taken from Injekt, a permission launcher, and
 * a resume observer. The primer is remembered, so it survives recomposition but not leaving the
 * composition.
 */
@Composable
fun rememberPermissionPrimer(onEnabled: () -> Unit = {}): PermissionPrimer {
    val context = LocalContext.current
    val preferences = remember { Injekt.get<AlertsPreferences>() }
    // Indirection so the launcher callback can call back into the primer, which
    // doesn't exist yet at `remember` time.
    val holder = remember { arrayOfNulls<PermissionPrimer>(1) }
    // The launcher's answer reaches the primer through holder. If the slot were still empty, the
    // answer would be dropped.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> holder[0]?.onSystemResult(granted) }
    // The SDK >= 33 guard in requestSystemPrompt makes the call do nothing on older systems.
    // readOs already maps those systems to DENIED_TWICE unless notifications are enabled, so
    // onEnableClicked does not choose the prompt there.
    val primer = remember {
        PermissionPrimer(
            context,
            preferences,
            requestSystemPrompt = { if (Build.VERSION.SDK_INT >= 33) launcher.launch(Manifest.permission.POST_NOTIFICATIONS) },
        )
    }
    // Reassigned on every composition; it always holds the same remembered instance.
    holder[0] = primer
    // Replacing the callback each time means a grant runs the caller's latest lambda instead of
    // the one from the first composition.
    primer.onEnabled = onEnabled

    // Re-check permission whenever the host resumes.
    val owner = LocalLifecycleOwner.current
    // Keyed on owner and primer, so the observer is registered again if the lifecycle owner
    // changes. onDispose removes it so no stale observer keeps calling refresh.
    DisposableEffect(owner, primer) {
        val obs = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) primer.refresh()
        }
        owner.lifecycle.addObserver(obs)
        onDispose { owner.lifecycle.removeObserver(obs) }
    }
    return primer
}

/** Priming bottom sheet around a follow: enable alerts or dismiss. */
@Composable
fun FollowPrimingSheet(title: String, message: String?, onEnable: () -> Unit, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Dismissing the sheet itself also calls onDismiss, which through Sheets is notNow and
    // therefore starts the Follow snooze.
    MangaroBottomSheet(onDismiss = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .size(56.dp)
                    .clip(GarbenexShapes.Icon)
                    .background(colors.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Outlined.NotificationsActive,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = colors.primary,
                )
            }
            Spacer(Modifier.height(14.dp))
            Text(title, color = colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(6.dp))
            // A null message only skips this text. The 6 dp spacer above and the 18 dp spacer
            // below still render.
            if (message != null) {
                Text(message, color = colors.onSurfaceVariant, fontSize = 13.sp, lineHeight = 21.sp)
            }
            Spacer(Modifier.height(18.dp))
            ObPrimaryButton(
                text = stringResource(R.string.garbenex_alert_prime_enable),
                onClick = onEnable,
            )
            Spacer(Modifier.height(6.dp))
            ObTextButton(
                text = stringResource(R.string.garbenex_alert_prime_later),
                onClick = onDismiss,
            )
        }
    }
}

/** Shown when notifications are denied: numbered steps to enable them in system settings. */
@Composable
fun SettingsStepsSheet(onEnable: () -> Unit, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // String ids in display order. The number drawn beside each step comes from its position in
    // this list, not from the resource.
    val steps = listOf(
        R.string.garbenex_alert_denied_step1,
        R.string.garbenex_alert_denied_step2,
        R.string.garbenex_alert_denied_step3,
    )
    MangaroBottomSheet(onDismiss = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                Icons.Outlined.NotificationsOff,
                null,
                Modifier.size(34.dp),
                tint = colors.onSurfaceVariant,
            )
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.garbenex_alert_denied_title), color = colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.garbenex_alert_denied_body), color = colors.onSurfaceVariant, fontSize = 13.sp, lineHeight = 21.sp)
            Spacer(Modifier.height(12.dp))
            steps.forEachIndexed { i, s ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(28.dp)
                            .background(colors.primaryContainer, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 0-based index is shown from 1: the first step shows 1 and the third
                        // shows 3, converted by toPersianDigits.
                        Text(
                            (i + 1).toString().toPersianDigits(),
                            color = colors.onPrimaryContainer,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.ExtraBold,
                        )
                    }
                    Text(stringResource(s), color = colors.onSurface, fontSize = 13.5.sp)
                }
            }
            Spacer(Modifier.height(16.dp))
            ObPrimaryButton(
                text = stringResource(R.string.garbenex_alert_denied_open),
                onClick = onEnable,
            )
            Spacer(Modifier.height(6.dp))
            ObTextButton(
                text = stringResource(R.string.garbenex_alert_prime_later),
                onClick = onDismiss,
            )
        }
    }
}

/** Lists the alert categories (icon, title, description) before asking to enable alerts. */
@Composable
fun CategoriesSheet(onEnable: () -> Unit, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Each Triple holds an icon, a title string id and a description string id, unpacked in that
    // order by the loop below.
    val categories = listOf(
        Triple(Icons.Outlined.AutoStories, R.string.garbenex_alert_prime_cat_chapters_t, R.string.garbenex_alert_prime_cat_chapters_d),
        Triple(Icons.Outlined.Newspaper, R.string.garbenex_alert_prime_cat_news_t, R.string.garbenex_alert_prime_cat_news_d),
        Triple(Icons.Outlined.HowToVote, R.string.garbenex_alert_prime_cat_vote_t, R.string.garbenex_alert_prime_cat_vote_d),
        Triple(Icons.Outlined.TaskAlt, R.string.garbenex_alert_prime_cat_reports_t, R.string.garbenex_alert_prime_cat_reports_d),
    )
    MangaroBottomSheet(onDismiss = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(stringResource(R.string.garbenex_alert_prime_cats_title), color = colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.garbenex_alert_prime_cats_body), color = colors.onSurfaceVariant, fontSize = 13.sp, lineHeight = 21.sp)
            Spacer(Modifier.height(14.dp))
            for ((icon, titleRes, descRes) in categories) {
                CategoryRow(icon, stringResource(titleRes), stringResource(descRes))
            }
            Spacer(Modifier.height(14.dp))
            ObPrimaryButton(
                text = stringResource(R.string.garbenex_alert_prime_enable),
                onClick = onEnable,
            )
            Spacer(Modifier.height(6.dp))
            ObTextButton(
                text = stringResource(R.string.garbenex_alert_prime_later),
                onClick = onDismiss,
            )
        }
    }
}

/** A category row: tinted icon tile + title + subtitle. */
@Composable
private fun CategoryRow(icon: ImageVector, title: String, desc: String) {
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40 dp tile shaped by GarbenexShapes.Field holds a 22 dp icon tinted to contrast with
        // primaryContainer.
        Box(
            Modifier
                .size(40.dp)
                .background(colors.primaryContainer, GarbenexShapes.Field),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, Modifier.size(22.dp), tint = colors.onPrimaryContainer)
        }
        Column {
            Text(title, color = colors.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(desc, color = colors.onSurfaceVariant, fontSize = 12.sp)
        }
    }
}
