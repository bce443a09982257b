package eu.kanade.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

/** True on a screen whose smallest side is at least 720 dp. */
@Composable
@ReadOnlyComposable
fun isTabletUi(): Boolean = LocalContext.current.resources.configuration.smallestScreenWidthDp >= 720
