/*
 * Holds one dock entry's key, icon, label, selection state and click handler, with an optional dot
 * and modifier.
 */
package ir.garbenex.ui.design

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

data class DockItem(
    val key: String,
    val icon: ImageVector,
    val label: String,
    val selected: Boolean,
    val onClick: () -> Unit,
    val dot: Boolean = false,
    val modifier: Modifier = Modifier,
)
