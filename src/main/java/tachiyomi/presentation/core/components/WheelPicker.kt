/*
 * Provides two pieces for a wheel picker: a rounded band in the secondary container colour, sized
 * by the caller's DpSize to sit behind the selected row, and the centred one-line text of each
 * row.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The parts of a wheel picker: the band behind the selected row and the rows' text. */
object WheelPickerDefaults {
    @JvmName("Background_qzXmJYc")
    @Composable
    fun Background(size: DpSize) {
        // The empty content lambda makes the surface a plain coloured shape.
        Surface(
            modifier = Modifier.size(size.width, size.height),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.secondaryContainer,
            content = {},
        )
    }

    @Composable
    fun Item(text: String) {
        // maxLines = 1 keeps every row the same height, even for long labels.
        Text(text, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center, maxLines = 1)
    }
}
