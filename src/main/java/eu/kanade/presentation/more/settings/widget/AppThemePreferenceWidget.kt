/*
 * Draws a selectable tile that previews a theme as a tiny screen: a rounded 9:16 card in the
 * background colour holding a primary bar and two content bars. When an accent is passed, the tile
 * calls itself again inside that accent's theme, so the colours it reads come from that accent.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import eu.kanade.domain.ui.model.AppAccent
import eu.kanade.presentation.theme.TachiyomiTheme

/**
 * A small mock screen in the current theme's colours (or [appTheme]'s, when given): a bar in the
 * primary colour over two content lines. The selected one has a primary border.
 */
@Composable
fun AppThemePreviewItem(
    appTheme: AppAccent?,
    onClick: () -> Unit,
    isSelected: Boolean,
) {
    // The inner call passes null so it draws with the colour scheme the wrapper provides, and the
    // return stops the outer call from drawing a second tile in the current colours.
    if (appTheme != null) {
        TachiyomiTheme(appAccent = appTheme) { AppThemePreviewItem(null, onClick, isSelected) }
        return
    }
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(12.dp)
    // Clip comes before background and border so all three share the 12 dp corners; a selected
    // tile gets a 4 dp primary border, any other a 1 dp outline-variant one.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .clip(shape)
            .background(colors.background)
            .border(if (isSelected) 4.dp else 1.dp, if (isSelected) colors.primary else colors.outlineVariant, shape)
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Box(Modifier.fillMaxWidth().height(20.dp).background(colors.primary, RoundedCornerShape(4.dp)))
        Box(Modifier.fillMaxWidth().height(12.dp).background(colors.onSurface.copy(alpha = 0.3f), RoundedCornerShape(4.dp)))
        Box(Modifier.fillMaxWidth(0.6f).height(12.dp).background(colors.secondaryContainer, RoundedCornerShape(4.dp)))
    }
}
