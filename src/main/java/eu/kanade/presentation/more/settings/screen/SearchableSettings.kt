/*
 * Gives settings pages a shared screen: each page supplies a title resource and a list of entries,
 * and Content lays them out under an app bar whose back action pops the navigator. A group becomes
 * a coloured heading followed by its items, and a bare entry stands alone, each row being one
 * lazy-list item. PreferenceItem draws each kind: a custom entry shows its title over its own
 * content, a text entry shows a title, an optional subtitle and an optional tap, and a switch is
 * bound to a stored boolean through a coroutine that lets the entry refuse the change.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.Preference
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState

/** A settings page: its title over the groups of [getPreferences], pushed as a screen. */
interface SearchableSettings : Screen {

    /**
     * Read-only composable so a page can look up resources without adding to the composition;
     * Content turns the id into the bar's title.
     */
    @ReadOnlyComposable
    @Composable
    @StringRes
    fun getTitleRes(): Int

    @Composable
    fun getPreferences(): List<Preference>

    @Composable
    override fun Content() {
        // Throws when no navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        val title = stringResource(getTitleRes())
        val preferences = getPreferences()
        Scaffold(topBar = { AppBar(title = title, navigateUp = navigator::pop) }) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // A group gives a heading item and then one item per member; any other entry is
                // its own single item, which the cast below expects to be a PreferenceItem.
                preferences.forEach { preference ->
                    val items = (preference as? Preference.PreferenceGroup)?.preferenceItems ?: listOf(preference)
                    if (preference is Preference.PreferenceGroup) {
                        item {
                            Text(
                                preference.title,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleSmall,
                            )
                        }
                    }
                    items.forEach { item -> item { PreferenceItem(item as Preference.PreferenceItem) } }
                }
            }
        }
    }
}

@Composable
private fun PreferenceItem(item: Preference.PreferenceItem) {
    when (item) {
        is Preference.PreferenceItem.CustomPreference -> Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(item.title, modifier = Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyLarge)
            item.content()
        }
        is Preference.PreferenceItem.TextPreference -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = item.onClick != null) { item.onClick?.invoke() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(item.title, style = MaterialTheme.typography.bodyLarge)
            item.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        is Preference.PreferenceItem.SwitchPreference -> {
            // The scope belongs to this row's place in the composition, so a pending change is
            // cancelled if the row leaves it.
            val scope = rememberCoroutineScope()
            // The switch shows the stored value, so it flips only after the new value has been
            // saved.
            val checked by item.pref.collectAsState()
            // The value is stored only when onValueChanged returns true; the trailing Unit gives
            // the lambda the Boolean-to-Unit type that the switch's callback takes.
            val toggle = { value: Boolean -> scope.launch { if (item.onValueChanged(value)) item.pref.set(value) }; Unit }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = item.enabled) { toggle(!checked) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.title, style = MaterialTheme.typography.bodyLarge)
                    item.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                // A tap on the switch passes its new value and a tap on the row passes the
                // negation of the shown value, so both take the same path.
                Switch(checked = checked, onCheckedChange = toggle, enabled = item.enabled)
            }
        }
    }
}
