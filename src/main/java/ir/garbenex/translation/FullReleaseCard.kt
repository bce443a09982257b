/*
 * Renders a highlighted card for a translation whose release is complete, with a cover topped by a
 * COMPLETE badge on the left and, on the right, a heading, the item's title, a chapter count and a
 * full-width button. The card keeps no state, and its only outward action is the button, which
 * passes the same dto back through onOpen.
 */
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource

@Composable
internal fun FullReleaseCard(dto: TranslationItemDto, onOpen: (TranslationItemDto) -> Unit, modifier: Modifier = Modifier) {
    // One accent token drives the whole frame: a gradient from 30% to 8% alpha, plus a 45% alpha
    // border, so changing the token recolours the card.
    val blue = GarbenexTokens.Accent
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(blue.copy(alpha = .30f), blue.copy(alpha = .08f))), GarbenexShapes.Card)
            .border(1.dp, blue.copy(alpha = .45f), GarbenexShapes.Card)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The badge is drawn after the cover, so it sits on top of it, inset 6 dp from the
        // top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            CoverImage(dto.coverUrl, Modifier.size(80.dp, 114.dp).clip(GarbenexShapes.Control).background(MaterialTheme.colorScheme.surfaceVariant))
            CoverBadgeView(CoverBadge.COMPLETE, true, modifier = Modifier.align(Alignment.TopStart).padding(6.dp))
        }
        // The minimum height of 114 dp matches the cover's height, so the column is at least as
        // tall as the image.
        Column(Modifier.weight(1f).heightIn(min = 114.dp), verticalArrangement = Arrangement.Top) {
            Text(stringResource(R.string.full_release_title), fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 23.sp)
            Text(dto.title, fontSize = 12.5.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 2.dp))
            // When totalChapters is null the count falls back to published, so a dto with no total
            // and 40 published shows the formatted value of 40.
            Text(stringResource(R.string.full_release_chapters, persianCount(dto.totalChapters ?: dto.published)), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // This weighted empty box takes any leftover column height and pushes the button to
            // the bottom.
            Box(Modifier.weight(1f))
            Button(
                onClick = { onOpen(dto) },
                shape = GarbenexShapes.Row,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).height(48.dp),
                content = { Text(stringResource(R.string.full_release_start), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold) },
            )
        }
    }
}
