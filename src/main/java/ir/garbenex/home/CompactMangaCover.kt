/*
 * Draws one tile of a Home rail as a fixed-width column: the cover on top, then the title. A Box
 * stacks the optional "new" chip and downloaded mark over the cover, and they are drawn after the
 * image so they sit on top of it. The whole column is a single click target, and its rounded Field
 * clip also bounds the click feedback.
 */
package ir.garbenex.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DownloadDone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource

/** One tile of a Home rail: the cover, a "new" chip or a downloaded mark on it, and the title. */
@Composable
internal fun CompactMangaCover(
    title: String,
    cover: Any?,
    isPredownloaded: Boolean,
    isNew: Boolean,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    // The 96dp width and the 2:3 cover below together fix the cover height at 96 × 3 / 2 = 144dp.
    // The clip comes before clickable so the press ripple keeps the rounded corners.
    Column(Modifier.width(96.dp).clip(GarbenexShapes.Field).clickable(onClick = onClick)) {
        Box {
            // Crop fills the 2:3 frame whatever the cover's own shape. The cover is left
            // undescribed for accessibility because the title below names the tile.
            AsyncImage(
                model = cover,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(GarbenexShapes.Field),
            )
            if (isNew) {
                // The first 4dp padding insets the chip from the corner. The background sits
                // between the two paddings, so the second padding becomes the chip's own inner
                // space around the text.
                Text(
                    stringResource(R.string.home_c_chip_new),
                    Modifier.align(Alignment.TopStart).padding(4.dp)
                        .background(scheme.primary, GarbenexShapes.Small).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = scheme.onPrimary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            if (isPredownloaded) {
                // The mark uses the same inset-then-background order as the chip. The result is an
                // 18dp pill in the surface colour at the bottom-end corner, opposite the chip.
                Icon(
                    Icons.Outlined.DownloadDone,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).size(18.dp)
                        .background(scheme.surface, GarbenexShapes.Pill),
                    tint = scheme.primary,
                )
            }
        }
        // The title is held to one ellipsized line, so every tile has the same height whatever the
        // title's length.
        Text(
            title,
            Modifier.padding(top = 6.dp),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
