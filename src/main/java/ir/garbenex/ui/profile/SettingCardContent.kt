/*
 * Emits the profile settings rows in a fixed order, each tying an outlined icon and a localized
 * label to one callback from ProfileActions. The alerts row alone also receives the title text.
 * The devices row is conditional and carries a small numeric badge, while every other row is
 * unconditional.
 */
package ir.garbenex.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

internal class SettingCardContent(
    private val title: String,
    private val actions: ProfileActions,
    private val showDevices: Boolean,
    private val multipleDevices: Boolean,
) {

    @Composable
    operator fun invoke() {
        SettingRow(
            Icons.Outlined.Notifications,
            stringResource(R.string.garbenex_alert_title),
            title,
            onClick = actions.onAlerts,
        )
        SettingRow(
            Icons.Outlined.Tune,
            stringResource(R.string.garbenex_alert_settings_title),
            onClick = actions.onNotificationSettings,
        )
        SettingRow(
            Icons.Outlined.Palette,
            stringResource(R.string.pref_category_appearance),
            onClick = actions.onAppearance,
        )
        SettingRow(
            Icons.Outlined.MenuBook,
            stringResource(R.string.garbenex_profile_reader),
            onClick = actions.onReader,
        )
        SettingRow(
            Icons.Outlined.Category,
            stringResource(R.string.label_library),
            onClick = actions.onLibrary,
        )
        // When showDevices is false the row is skipped entirely, leaving six rows instead of
        // seven.
        if (showDevices) {
            SettingRow(
                Icons.Outlined.Devices,
                stringResource(R.string.garbenex_profile_devices),
                badge = (if (multipleDevices) 2 else 1).toString().toPersianDigits(),
                onClick = actions.onDevices,
            )
        }
        // Security stays last whether or not the devices row is shown.
        SettingRow(
            Icons.Outlined.Security,
            stringResource(R.string.garbenex_profile_security),
            onClick = actions.onSecurity,
        )
    }
}
