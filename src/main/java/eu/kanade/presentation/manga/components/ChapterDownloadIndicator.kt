/*
 * Draws one chapter's download state as a tappable icon and reports the tap as an action. The
 * provider is read once, and that single state picks the click action, the icon and the spoken
 * label, so the three always agree for a given state.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.download.model.Download
import tachiyomi.presentation.core.i18n.stringResource

/**
 * What a tap asks the caller to do; this indicator sends START or CANCEL.
 */
enum class ChapterDownloadAction { START, START_NOW, CANCEL }

/** A chapter's download state as an icon; a tap starts the download, or cancels a queued or running one. */
@Composable
fun ChapterDownloadIndicator(
    enabled: Boolean,
    downloadStateProvider: () -> Download.State,
    downloadProgressProvider: () -> Int,
    onClick: (ChapterDownloadAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click lambda uses the state read here, not a fresh one at tap time.
    val state = downloadStateProvider()
    IconButton(
        onClick = {
            when (state) {
                Download.State.NOT_DOWNLOADED -> onClick(ChapterDownloadAction.START)
                Download.State.QUEUE, Download.State.DOWNLOADING -> onClick(ChapterDownloadAction.CANCEL)
                // A tap on a downloaded chapter does nothing, though the button stays enabled
                // while enabled is true.
                Download.State.DOWNLOADED -> Unit
            }
        },
        enabled = enabled,
        modifier = modifier,
    ) {
        Icon(
            when (state) {
                Download.State.NOT_DOWNLOADED -> Icons.Outlined.CloudDownload
                // Queued and running share the close icon because a tap cancels either.
                Download.State.QUEUE, Download.State.DOWNLOADING -> Icons.Outlined.Close
                Download.State.DOWNLOADED -> Icons.Outlined.CheckCircle
            },
            contentDescription = stringResource(
                when (state) {
                    Download.State.NOT_DOWNLOADED -> R.string.action_download
                    Download.State.QUEUE, Download.State.DOWNLOADING -> R.string.action_cancel
                    Download.State.DOWNLOADED -> R.string.label_downloaded
                },
            ),
        )
    }
}
