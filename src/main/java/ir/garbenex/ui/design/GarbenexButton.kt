/*
 * Wraps the Material button in the app's pill shape and picks its colours from a variant; the enum
 * has one entry, Primary, which gives an accent fill with white content.
 */
package ir.garbenex.ui.design

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Any new entry needs its own branch in GarbenexButton's `when`, because that `when` is used as a
 * value and must cover every entry to compile.
 */
enum class GarbenexButtonVariant { Primary }

/** The app's button: a pill in the accent colour for [GarbenexButtonVariant.Primary]. */
@Composable
fun GarbenexButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: GarbenexButtonVariant = GarbenexButtonVariant.Primary,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = when (variant) {
        GarbenexButtonVariant.Primary -> ButtonDefaults.buttonColors(containerColor = GarbenexTokens.Accent, contentColor = Color.White)
    }
    // Only the enabled container and content colours are set, so a disabled button still takes
    // Material's default disabled colours rather than a dimmed accent.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = GarbenexShapes.Pill, colors = colors, content = content)
}
