package ir.garbenex.vote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable content blocks that each show a single [text]; [kind] selects the block.
 * [scope] is the receiver scope the block runs in (row, tooltip, column, lazy item, ...).
 */
class VoteOpenRoundLambda(
    private val text: String,
    private val kind: Int,
) {

    @Composable
    fun Content(scope: Any?) {
        // Kinds other than 1 and 2 ignore scope, so any value, including null, is fine for them.
        when (kind) {
            0 -> {
                Text(
                    text = text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
            1 -> {
                // Only kinds 1 and 2 read scope; the cast throws if the caller passes null or
                // anything other than a TooltipScope.
                with(scope as TooltipScope) {
                    PlainTooltip {
                        Text(text = text)
                    }
                }
            }
            // Renders the same tooltip as kind 1.
            2 -> {
                with(scope as TooltipScope) {
                    PlainTooltip {
                        Text(text = text)
                    }
                }
            }
            3 -> {
                Text(text = text)
            }
            4 -> {
                // The text is passed as the format argument of the search-query string rather than
                // shown as is; zIndex 99 draws it above lower-indexed siblings.
                Text(
                    text = stringResource(R.string.action_global_search_query, text),
                    modifier = Modifier.zIndex(99f),
                )
            }
            5 -> {
                // With one line and Visible overflow, longer text is not ellipsized and may draw
                // past the bounds.
                Text(
                    text = text,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            6 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = text,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            7 -> {
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            8 -> {
                // The text fills the format argument of the no-suggestions string.
                Text(
                    text = stringResource(R.string.garbenex_search_no_suggestions, text),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            else -> {
                // Any kind outside 0 to 8, negatives included, lands here.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}
