/*
 * Shows one row with a three-state checkbox and a label, mapping the preference TriState onto
 * Compose's ToggleableState and working out the following state on a tap. The row stores nothing
 * itself, so the caller must feed the value passed to onClick back in as state.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import tachiyomi.core.common.preference.TriState

/**
 * A filter row of three states; a tap moves it on (off, then only matches, then hiding them).
 * Without [onClick] or when not [enabled] the row only shows its state.
 */
@Composable
fun TriStateItem(label: String, state: TriState, enabled: Boolean = true, onClick: ((TriState) -> Unit)?) {
    // next passes onClick the state after the current one; for example, ENABLED_IS yields
    // ENABLED_NOT. It ends with Unit so it fits clickable's () -> Unit.
    val next = {
        onClick?.invoke(
            when (state) {
                TriState.DISABLED -> TriState.ENABLED_IS
                TriState.ENABLED_IS -> TriState.ENABLED_NOT
                TriState.ENABLED_NOT -> TriState.DISABLED
            },
        )
        Unit
    }
    // The row reacts to taps only when enabled is true and onClick is non-null; otherwise it only
    // displays its state.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled && onClick != null, onClick = next)
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick = null the checkbox handles no taps itself, so a tap anywhere on the row
        // advances the state exactly once.
        TriStateCheckbox(
            state = when (state) {
                TriState.DISABLED -> ToggleableState.Off
                TriState.ENABLED_IS -> ToggleableState.On
                // ENABLED_NOT is shown as the indeterminate mark.
                TriState.ENABLED_NOT -> ToggleableState.Indeterminate
            },
            onClick = null,
            enabled = enabled,
        )
        Text(label, modifier = Modifier.padding(start = 12.dp))
    }
}
