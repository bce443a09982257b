package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.domain.ui.model.ThemeMode

/** Labels of the theme modes, in the order the chips show them. */
private val ThemeModeLabels = listOf(
    ThemeMode.SYSTEM to "سیستم",
    ThemeMode.LIGHT to "روشن",
    ThemeMode.DARK to "تیره",
)

/** One chip per theme mode; the chip of [value] is selected, and a tap passes its mode on. */
@Composable
fun AppThemeModePreferenceWidget(
    value: ThemeMode,
    onItemClick: (ThemeMode) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ThemeModeLabels.forEach { (mode, label) ->
            FilterChip(
                selected = mode == value,
                onClick = { onItemClick(mode) },
                label = { Text(label) },
            )
        }
    }
}
