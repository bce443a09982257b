package ir.garbenex.ui.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's modal sheet: fully expanded, with the rounded sheet top, its content in a scrolling
 * column kept above the navigation bar and the keyboard.
 */
@Composable
fun GarbenexBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scoped = GarbenexScopedContent(content, 0)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        shape = RoundedCornerShape(topStart = GarbenexShapes.SheetTopRadius, topEnd = GarbenexShapes.SheetTopRadius),
    ) {
        scoped()
    }
}
