package ir.garbenex.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.linkColor
import tachiyomi.presentation.core.i18n.stringResource

// The onboarding and sign-in steps' own controls (the two buttons stand in ObButtons.kt).

/** A small link in a step's top corner (skip, resend). */
@Composable
fun ObCornerLink(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clip(GarbenexShapes.Small).clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 6.dp),
        color = linkColor(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A genre chip: filled in the accent colour when [selected]. */
@Composable
fun ObChoiceChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Text(
        text,
        modifier = Modifier
            .clip(GarbenexShapes.Pill)
            .background(if (selected) GarbenexTokens.Accent else scheme.surface)
            .border(1.dp, if (selected) GarbenexTokens.Accent else scheme.outlineVariant, GarbenexShapes.Pill)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 9.dp),
        color = if (selected) Color.White else scheme.onSurface,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A fact about the app on the welcome step, in a quiet pill. */
@Composable
fun ObInfoChip(text: String) {
    Text(
        text,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f), GarbenexShapes.Pill)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
    )
}

/** The app's mark: the accent gradient in a rounded square with the brand's initial. */
@Composable
fun ObAppMark(size: Dp, radius: CornerBasedShape) {
    Box(
        modifier = Modifier.size(size).background(GarbenexTokens.accentGradient(), radius),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.garbenex_ob_brand).take(1), color = Color.White, fontSize = (size.value * 0.45f).sp, fontWeight = FontWeight.ExtraBold)
    }
}
