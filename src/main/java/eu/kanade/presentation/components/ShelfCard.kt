/*
 * Draws one fixed-width manga tile: the cover loaded from its url, then the title, with the whole
 * tile tappable.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.domain.manga.model.MangaCover

/** A manga on a shelf: its cover and, beneath, its title in two lines at most. */
@Composable
fun ShelfCard(cover: MangaCover, title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The width is fixed at 112dp, and with the 2:3 ratio every cover is 168dp tall, so tiles line
    // up whatever the source image size.
    Column(modifier.width(112.dp).clickable(onClick = onClick)) {
        // Crop fills the 2:3 frame and cuts off whatever part of an image with another ratio
        // sticks out.
        AsyncImage(
            model = cover.url,
            contentDescription = title,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(GarbenexShapes.Small),
            contentScale = ContentScale.Crop,
        )
        // A title longer than two lines is cut with an ellipsis, so a tile is at most two text
        // lines tall.
        Text(
            title,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
