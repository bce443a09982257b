package coil3.size

import androidx.compose.runtime.Composable
import ir.garbenex.ui.design.GarbenexBottomSheet

/**
 * The app's sheet for the notification primers (the obfuscator moved it into this package under
 * this name): the design's bottom sheet.
 */
@Composable
fun MangaroBottomSheet(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    GarbenexBottomSheet(onDismissRequest = onDismiss, content = content)
}
