package eu.kanade.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** A menu item with a radio mark that shows whether it is the chosen one. */
@Composable
fun RadioMenuItem(text: @Composable () -> Unit, isChecked: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = text,
        onClick = onClick,
        trailingIcon = {
            Icon(if (isChecked) Icons.Outlined.RadioButtonChecked else Icons.Outlined.RadioButtonUnchecked, null)
        },
    )
}
