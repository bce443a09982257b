/*
 * Composable pieces for a device-management screen: a bordered card container, one row per device
 * with a revoke action, a hairline divider, a banner about the device limit, and a usage meter.
 * Callers put DeviceRow and Divider inside DeviceCard's ColumnScope, while InfoBanner and Meter
 * stand alone with the same 14dp horizontal inset. Colors come from MaterialTheme.colorScheme and
 * GarbenexTokens, and shapes come from GarbenexShapes. DeviceRow does not revoke anything itself;
 * a tap only calls the onRevoke callback it was given.
 */
package ir.garbenex.ui.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material.icons.outlined.Tablet
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Padding comes before background and border, so the 14dp becomes an outer margin and the card
 * surface is inset from the screen edges. The content gets no inner padding, so each row adds its
 * own.
 */
@Composable
fun DeviceCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Card)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card),
        content = content,
    )
}

@Composable
fun DeviceRow(dto: DeviceDto, onRevoke: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The match is exact and case-sensitive, so "Tablet", an empty string or any other value gets
    // the smartphone icon.
    val icon = if (dto.type == "tablet") Icons.Outlined.Tablet else Icons.Outlined.Smartphone
    Row(
        modifier = Modifier.fillMaxWidth().padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 42dp tinted tile holds the icon. contentDescription is null, so accessibility services
        // skip the icon and rely on the name text.
        Box(
            modifier = Modifier.size(42.dp).background(colors.primaryContainer, GarbenexShapes.Field),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(23.dp), tint = colors.onPrimaryContainer)
        }

        // weight(1f) lets this column take whatever width remains after the fixed-size icon tile
        // and the revoke button. Long names wrap here instead of squeezing the button.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // ifBlank covers both empty and whitespace-only names and shows the localized
                // default name for them.
                Text(
                    dto.name.ifBlank { stringResource(R.string.garbenex_device_management_default_name) },
                    color = colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The badge shows only for the current device, and the revoke button at the end
                // shows only for the others. A row never shows both, so the current device offers
                // no revoke action.
                if (dto.is_current) {
                    Box(
                        modifier = Modifier.background(GarbenexTokens.SuccessSoft.copy(alpha = 0.18f), GarbenexShapes.Pill).padding(horizontal = 8.dp, vertical = 2.dp),
                    ) {
                        Text(
                            stringResource(R.string.garbenex_device_management_current_badge),
                            color = GarbenexTokens.Success,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.ExtraBold,
                        )
                    }
                }
            }
            // Blank parts are dropped before joining, so the bullet separator appears only between
            // two real values. Location "A" with last_active "B" gives "A • B". Location "A" with
            // a blank last_active gives just "A". Both blank gives an empty string, and the check
            // below skips the Text.
            val meta = listOf(dto.location, dto.last_active).filter { it.isNotBlank() }.joinToString(" \u2022 ")
            if (meta.isNotBlank()) {
                Text(meta, color = colors.onSurfaceVariant, fontSize = 11.5.sp, modifier = Modifier.padding(top = 3.dp))
            }
        }

        if (!dto.is_current) {
            // clickable sits after border and before padding, so the tap area fills the whole
            // bordered box, padding included.
            Box(
                modifier = Modifier
                    .border(1.dp, GarbenexTokens.Danger.copy(alpha = 0.3f), GarbenexShapes.Control)
                    .clickable(onClick = onRevoke)
                    .padding(horizontal = 12.dp, vertical = 7.dp),
            ) {
                Text(stringResource(R.string.garbenex_device_management_revoke), color = GarbenexTokens.Danger, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}

@Composable
fun Divider() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.outlineVariant))
}

@Composable
fun InfoBanner() {
    val colors = MaterialTheme.colorScheme
    // The first two paddings are outer margins because they come before background and border. The
    // final 13dp is the inner spacing around the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 12.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Row)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Row)
            .padding(13.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column {
            Text(stringResource(R.string.garbenex_device_management_limit_title), color = colors.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(
                stringResource(R.string.garbenex_device_management_limit_body),
                color = colors.onSurfaceVariant,
                fontSize = 11.5.sp,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}

@Composable
fun Meter(active: Int, limit: Int) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 4.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Card)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            // Both numbers are shown in Persian digits and are not clamped, so active 5 with limit
            // 3 reads as 5 / 3.
            Text("${active.toString().toPersianDigits()} / ${limit.toString().toPersianDigits()}", color = colors.primary, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.garbenex_device_management_active_label), color = colors.onSurfaceVariant, fontSize = 12.sp)
        }
        // One segment per allowed device; the first `active` segments are highlighted.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Each segment gets an equal weight, so the segments share the width minus the 4dp
            // gaps. With active 2 and limit 3, indices 0 and 1 use the primary color and index 2
            // does not. A limit of zero or less draws no segments. An active count at or above the
            // limit fills every segment.
            repeat(limit) { index ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp)
                        .background(if (index < active) colors.primary else colors.surfaceContainerHigh, GarbenexShapes.Micro),
                )
            }
        }
        // The limit is passed in Persian digits as the format argument of the note string.
        Text(
            stringResource(R.string.garbenex_device_management_limit_note, limit.toString().toPersianDigits()),
            color = colors.onSurfaceVariant,
            fontSize = 11.5.sp,
            modifier = Modifier.padding(top = 10.dp),
        )
    }
}
