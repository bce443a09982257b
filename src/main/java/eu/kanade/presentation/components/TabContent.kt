package eu.kanade.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** One tab of a tabbed screen: its title and the content drawn inside the screen's padding. */
data class TabContent(
    val title: String,
    val content: @Composable (contentPadding: PaddingValues) -> Unit,
)
