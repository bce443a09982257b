/*
 * Draws full-width status strips, stacked in a column, one for each active app state. With both
 * states off the column is empty.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/** The banners of the app's states above every screen: downloaded-only mode and indexing. */
@Composable
fun AppStateBanners(downloadedOnlyMode: Boolean, indexing: Boolean, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The downloaded-only strip comes before the indexing strip when both are shown.
        if (downloadedOnlyMode) DownloadedOnlyModeBanner()
        if (indexing) IndexingDownloadBanner()
    }
}

@Composable
fun DownloadedOnlyModeBanner(modifier: Modifier = Modifier) {
    Banner(stringResource(R.string.label_downloaded), MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.onTertiary, modifier)
}

@Composable
fun IndexingDownloadBanner(modifier: Modifier = Modifier) {
    // The indexing strip shows the generic loading text on the secondary colour pair.
    Banner(stringResource(R.string.loading), MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.onSecondary, modifier)
}

/**
 * The shared look of both banners: centred label text on a full-width background in the given
 * colours. The caller's modifier comes first, so its padding or size applies outside the coloured
 * background.
 */
@Composable
private fun Banner(text: String, background: Color, content: Color, modifier: Modifier) {
    Text(
        text,
        modifier = modifier.fillMaxWidth().background(background).padding(4.dp),
        color = content,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center,
    )
}
