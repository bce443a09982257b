/*
 * Shows the update offer in the app's bottom sheet: a title, the installed version next to the
 * newest offered one, each release's notes, then an install button and a later button. The sheet
 * keeps no state; the caller supplies the releases and decides what onUpdate and onDismiss do. The
 * later button and dismissing the sheet both lead to onDismiss. The list must not be empty, since
 * the newest version is read from its first element.
 */
package ir.garbenex.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.AppInfo
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexBottomSheet
import ir.garbenex.ui.design.GarbenexButton
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.domain.release.model.Release

/** A release newer than the installed app, as the update check gives it. */
typealias ReleaseInfo = Release

/** The releases newer than the installed app, newest first: their notes, download and install, or later. */
@Composable
fun UpdateSheet(releases: List<ReleaseInfo>, onDismiss: () -> Unit, onUpdate: () -> Unit) {
    GarbenexBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.garbenex_update_sheet_title), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The installed version comes from AppInfo, not from the release list, and is
                // never highlighted.
                VersionPill(stringResource(R.string.garbenex_update_sheet_current_version_label), AppInfo.versionName, false)
                // first() throws on an empty list, so the sheet needs at least one release. With
                // the list ordered newest first, this is the latest version.
                VersionPill(stringResource(R.string.garbenex_update_sheet_latest_version_label), releases.first().version, true)
            }
            // Notes are stacked in list order, one text per release, with no version heading for
            // each.
            releases.forEach { Text(it.info, fontSize = 14.sp) }
            // Both buttons fill the width, so they stack as two full-width rows with install above
            // later.
            GarbenexButton(onClick = onUpdate, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.garbenex_update_sheet_download_install))
            }
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.garbenex_update_sheet_dismiss))
            }
        }
    }
}

/** A version with its label; the newest one is [highlighted]. */
@Composable
fun VersionPill(label: String, version: String, highlighted: Boolean) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .background(if (highlighted) colors.primaryContainer else colors.surfaceVariant, GarbenexShapes.Pill)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The label and the version share one content colour so the pair reads as one unit. The
        // highlighted pill uses onPrimaryContainer on primaryContainer, and the other uses
        // onSurfaceVariant on surfaceVariant.
        val content = if (highlighted) colors.onPrimaryContainer else colors.onSurfaceVariant
        Text(label, fontSize = 12.sp, color = content)
        Text(version, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = content)
    }
}
