/*
 * Small stateless composables that each turn one value from the caller into a label, an icon or a
 * badge. They keep no state, and each call shows only the flag or count it is given.
 */
package eu.kanade.tachiyomi.ui.browse

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.components.Pill
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composables slotted into the browse-source filter action and the download queue screen.
 */
internal object BrowseTabSlot {
    @Composable
    fun FilterActionLabel(hasFilters: Boolean) {
        // True shows the filter label and false shows the search label.
        Text(
            text = if (hasFilters) stringResource(R.string.action_filter) else stringResource(R.string.action_search),
        )
    }

    @Composable
    fun DownloadQueueActionIcon(running: Boolean) {
        // The icon is Pause while running and PlayArrow when stopped, the same split as
        // DownloadQueueLabel's pause and resume text.
        Icon(
            imageVector = if (running) Icons.Outlined.Pause else Icons.Outlined.PlayArrow,
            contentDescription = null,
        )
    }

    @Composable
    fun DownloadQueueLabel(running: Boolean) {
        Text(
            text = stringResource(if (running) R.string.action_pause else R.string.action_resume),
        )
    }

    @Composable
    fun DownloadQueueBadge(count: Int) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // weight(1f, false) lets the label shrink and end in an ellipsis so the pill keeps its
            // room, without forcing the label to fill the row.
            Text(
                text = stringResource(R.string.label_download_queue),
                modifier = Modifier.weight(1f, false),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A count of zero or less hides the pill. A count of 3 shows "3".
            if (count > 0) {
                // The background is onBackground at alpha 0.12 in dark theme and 0.08 in light
                // theme.
                Pill(
                    text = count.toString(),
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onBackground.copy(
                        alpha = if (isSystemInDarkTheme()) 0.12f else 0.08f,
                    ),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
