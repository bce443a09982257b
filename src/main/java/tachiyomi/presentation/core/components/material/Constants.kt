package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** A small top gap above a list's first item. */
val topSmallPaddingValues = PaddingValues(top = 8.dp)
