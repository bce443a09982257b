/*
 * Builds settings rows: a heading in the primary colour, a generic row that puts a control before
 * its label and makes the full width tappable, and a row whose value is chosen from a dropdown.
 * The dropdown row keeps only its own open or closed state. It reports a choice as an index
 * through onSelect, so the caller owns the selected index and must pass it back in.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The heading over a group of settings. */
@Composable
fun HeadingItem(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
    )
}

/** A setting's row: its label and its control, the whole row tappable. */
@Composable
fun BaseSettingsItem(label: String, widget: @Composable () -> Unit, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the touch area includes the padding around
    // the content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The control is placed first, so it sits at the start edge ahead of the label.
        widget()
        Text(label, modifier = Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** A setting chosen from [options]: shows the selected one; a tap opens the list to pick from. */
@Composable
fun SelectItem(label: String, options: Array<out Any?>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    // remember keeps expanded across recompositions, but it resets to closed when the row leaves
    // the composition.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().clickable { expanded = true }.padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the label take the remaining width, which pushes the selected value to
        // the end edge.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // getOrNull yields null for an index outside options, and toString on that null renders
        // the text "null" instead of throwing.
        Text(options.getOrNull(selectedIndex).toString(), color = MaterialTheme.colorScheme.primary)
        // Dismissing the menu, for example by tapping outside it, closes it without calling
        // onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry shows its option's toString(). Tapping the third entry calls onSelect(2)
            // and then closes the menu.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option.toString()) },
                    onClick = {
                        onSelect(index)
                        expanded = false
                    },
                )
            }
        }
    }
}
