package ir.tapsell.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import ir.garbenex.ui.design.GarbenexShapes

/**
 * The app's card surface (the obfuscator moved it into this package): the card shape filled with
 * [fill] and outlined with [borderColor]; an unspecified colour takes the theme's card colour.
 * Clipped, so a clickable placed after it ripples inside the card.
 */
@Composable
fun Modifier.p1Card(borderColor: Color = Color.Unspecified, fill: Color = Color.Unspecified): Modifier {
    val scheme = MaterialTheme.colorScheme
    return clip(GarbenexShapes.Card)
        .background(fill.takeOrElse { scheme.surfaceContainerLow }, GarbenexShapes.Card)
        .border(1.dp, borderColor.takeOrElse { scheme.outlineVariant }, GarbenexShapes.Card)
}
