package eu.kanade.presentation.components

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** The menu of how many of the next chapters to download. */
@Composable
fun DownloadDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onDownloadClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, offset = offset) {
        DownloadDropdownMenuItems(onDismissRequest, onDownloadClicked)
    }
}

/** One item per amount of next chapters; a tap downloads that many and closes the menu. */
@Composable
fun DownloadDropdownMenuItems(onDismissRequest: () -> Unit, onDownloadClicked: (Int) -> Unit) {
    listOf(1, 5, 10).forEach { count ->
        DropdownMenuItem(
            text = { Text(stringResource(R.string.action_download) + " " + count.toPersianDigits()) },
            onClick = {
                onDownloadClicked(count)
                onDismissRequest()
            },
        )
    }
}
