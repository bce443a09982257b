package coil3.size

import androidx.compose.runtime.Composable
import ir.garbenex.ui.design.GarbenexBottomSheet

/** The app's bottom sheet (the obfuscator moved it into this package): the design sheet around [content]. */
@Composable
fun MangaroBottomSheet(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    GarbenexBottomSheet(onDismissRequest = onDismiss, content = content)
}
