package ir.garbenex.ui.design

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// Theme-aware inks: each token pair has a light and a dark value, picked by the current theme's
// background.

@Composable
@ReadOnlyComposable
internal fun isDarkDesign(): Boolean = MaterialTheme.colorScheme.background.luminance() < 0.5f

/** Supporter gold: the bright gold on dark backgrounds, the deep gold on light ones. */
@Composable
@ReadOnlyComposable
fun goldColor(): Color = if (isDarkDesign()) GarbenexTokens.Gold else GarbenexTokens.GoldDeep

/** Tappable link text and icons. */
@Composable
@ReadOnlyComposable
fun linkColor(): Color = if (isDarkDesign()) GarbenexTokens.LinkDark else GarbenexTokens.LinkLight

/** Ink of "today" marks (a chapter or translation from today). */
@Composable
@ReadOnlyComposable
fun todayInk(): Color = if (isDarkDesign()) GarbenexTokens.Success else GarbenexTokens.TodayInkLight
