/*
 * Draws the main tabs as one rounded, shadowed surface held above the navigation bar, with each
 * item as a tappable column of an icon over a label. Selection, the red dot and the click handler
 * all come from each DockItem. The dock keeps no state of its own, so the caller moves the
 * selection by passing new items.
 */
package ir.garbenex.ui.design

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The floating capsule dock of the main tabs: one icon and label per [DockItem]. */
@Composable
fun GarbenexDock(items: List<DockItem>, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = modifier.navigationBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        shape = GarbenexShapes.Dock,
        color = colors.surfaceContainer,
        shadowElevation = 6.dp,
    ) {
        // SpaceEvenly spreads the items across the full width set on the surface; a Row neither
        // wraps nor scrolls, so many items must fit in one line.
        Row(Modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            items.forEach { item ->
                val tint = if (item.selected) GarbenexTokens.Accent else colors.onSurfaceVariant
                // The item's own modifier comes before clickable and padding, so whatever it sets
                // applies outside the tap area and the inner padding.
                Column(
                    modifier = item.modifier.clickable(onClick = item.onClick).padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box {
                        // The icon has no content description, so the label below is the item's
                        // only text.
                        Icon(item.icon, contentDescription = null, tint = tint)
                        if (item.dot) {
                            // The dot is aligned inside the icon's Box, so it overlaps the icon's
                            // top-end corner instead of shifting the icon or the label.
                            Box(Modifier.align(Alignment.TopEnd).size(7.dp).background(GarbenexTokens.Danger, CircleShape))
                        }
                    }
                    // The label uses the same tint as the icon, so selecting an item recolours
                    // both.
                    Text(item.label, color = tint, fontSize = 11.sp, maxLines = 1)
                }
            }
        }
    }
}
