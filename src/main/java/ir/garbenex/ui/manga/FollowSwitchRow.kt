/*
 * Draws a full-width card row for following, with a bell icon, a bold label and a switch, all
 * driven by one checked flag that the caller owns. The whole row is the toggle target, so a tap
 * anywhere calls onClick. The row never flips its own state and only redraws when the caller
 * passes a new checked value.
 */
package ir.garbenex.ui.manga

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationAdd
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.signin.linkColor

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes
import ir.tapsell.sdk.p1Card

import tachiyomi.presentation.core.i18n.stringResource

@Composable
fun FollowSwitchRow(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer padding comes before clip, so the margin stays outside the card. clip comes before
    // p1Card and toggleable, so their drawing and the press ripple stay inside the card shape.
    // heightIn and the inner padding come after toggleable, so the whole 56dp-or-taller area takes
    // taps.
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 10.dp)
            .fillMaxWidth()
            .clip(GarbenexShapes.Card)
            .p1Card()
            .toggleable(
                value = checked,
                role = Role.Switch,
                onValueChange = { onClick() },
            )
            .heightIn(min = 56.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon swaps images with checked and has no description of its own, because the row's
        // text gives its meaning.
        Icon(
            imageVector = if (checked) Icons.Outlined.NotificationsActive else Icons.Outlined.NotificationAdd,
            contentDescription = null,
            tint = linkColor(),
        )
        Text(
            text = stringResource(R.string.detail_follow_switch),
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        // A null onCheckedChange makes the switch display-only, so a tap on it goes to the row's
        // toggleable and is handled once.
        Switch(checked = checked, onCheckedChange = null)
    }
}
