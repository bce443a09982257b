/*
 * Wraps Material's filled icon toggle button around a single icon, passing checked and
 * onCheckedChange straight through; the caller owns the checked state.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon button that stays pressed while [checked]. */
@Composable
fun IconToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    imageVector: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
) {
    FilledIconToggleButton(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier) {
        // title becomes the icon's content description, which is what accessibility services
        // announce.
        Icon(imageVector, contentDescription = title)
    }
}
