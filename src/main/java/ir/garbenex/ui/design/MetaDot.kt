/*
 * Draws a 3 dp circle that separates the parts of a meta line, in the given colour at a fixed 60%
 * alpha.
 */
package ir.garbenex.ui.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The small round dot between the parts of a meta line. */
@JvmName("MetaDot_3J_VO9M")
@Composable
fun MetaDot(color: Color = MaterialTheme.colorScheme.onSurfaceVariant, modifier: Modifier = Modifier) {
    // copy(alpha = 0.6f) replaces the colour's alpha instead of scaling it, so a colour that is
    // already translucent still draws at 0.6.
    Box(modifier.size(3.dp).background(color.copy(alpha = 0.6f), CircleShape))
}
