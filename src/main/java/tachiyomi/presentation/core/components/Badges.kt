/*
 * Draws small text badges and a row that groups them. BadgeGroup clips its whole row to one shape,
 * so badges inside can keep the default RectangleShape and still share rounded outer corners.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Badges side by side, clipped together to [shape]. */
@Composable
fun BadgeGroup(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // Clipping the row rather than each badge rounds only the outer corners of the first and last
    // badge.
    Row(modifier = modifier.clip(shape), content = content)
}

/** A small label on a coloured ground. */
@Composable
fun Badge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
    shape: Shape = RectangleShape,
) {
    // Clip comes before background so the fill follows [shape], and padding comes last so it sits
    // inside the fill; maxLines 1 keeps the badge to a single line.
    Text(
        text,
        modifier = modifier.clip(shape).background(color).padding(horizontal = 3.dp, vertical = 1.dp),
        color = textColor,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 1,
    )
}
