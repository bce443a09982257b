/*
 * Draws a short single-line text inside a fully rounded surface, taking its fill, text colour and
 * font size from the theme and local text style unless the caller passes them.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** Short text, such as a count, in a rounded capsule. */
@Composable
fun Pill(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
) {
    // RoundedCornerShape(100) is a percentage corner size large enough for the corners to meet, so
    // the ends become semicircles whatever the width.
    Surface(modifier = modifier, shape = RoundedCornerShape(100), color = color, contentColor = contentColor) {
        // maxLines = 1 keeps the pill one line high, so longer text is cut off rather than
        // wrapped.
        Text(text, modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp), fontSize = fontSize, maxLines = 1)
    }
}
