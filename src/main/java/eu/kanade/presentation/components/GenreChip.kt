/*
 * Shows one genre as a Material suggestion chip that runs onClick when tapped.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A tappable genre name. */
@Composable
fun GenreChip(genre: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The 4dp horizontal padding sits outside the chip and spaces chips placed side by side.
    SuggestionChip(onClick = onClick, label = { Text(genre) }, modifier = modifier.padding(horizontal = 4.dp))
}
