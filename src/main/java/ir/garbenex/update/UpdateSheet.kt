package ir.garbenex.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.domain.release.model.Release

/** A release newer than the installed app, as the update check gives it. */
typealias ReleaseInfo = Release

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
        val content = if (highlighted) colors.onPrimaryContainer else colors.onSurfaceVariant
        Text(label, fontSize = 12.sp, color = content)
        Text(version, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = content)
    }
}
