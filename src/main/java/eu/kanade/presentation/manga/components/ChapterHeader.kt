/*
 * Shows the chapter list's header with the chapter count, plus a red error line for missing
 * chapters when there are any; the whole block is one click target.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/** The chapter list's header: the chapter count and, when some are missing, how many. */
@Composable
fun ChapterHeader(
    enabled: Boolean,
    chapterCount: Int,
    missingChapterCount: Int,
    onClick: () -> Unit,
) {
    // Padding comes after clickable, so the touch area spans the padded block; with enabled false
    // it ignores taps.
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp, 8.dp)) {
        Text(stringResource(R.string.garbenex_chapter_count, chapterCount), style = MaterialTheme.typography.titleMedium)
        // Zero or a negative count hides the second line; a count of 3 shows it with 3.
        if (missingChapterCount > 0) {
            Text(
                stringResource(R.string.missing_chapters_count, missingChapterCount),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
