/*
 * Lists the categories that CategoryScreenModel emits and lets the user add one. The adding flag
 * shows a dialog whose text field holds the draft name, and each recomposition checks that name
 * against the loaded list. Confirming calls the model's create and closes the dialog; cancel or
 * dismiss only closes it.
 */
package eu.kanade.tachiyomi.ui.category

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/** The library's categories, in their order, with a dialog that adds one by a name not yet in use. */
class CategoryScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = rememberScreenModel { CategoryScreenModel() }
        // The list redraws whenever this flow emits, so a created category appears once the
        // model's flow carries it.
        val categories by model.categories.collectAsState()
        // Held with remember rather than rememberSaveable, so an open dialog is not restored after
        // a configuration change.
        var adding by remember { mutableStateOf(false) }

        Scaffold(
            topBar = { AppBar(title = stringResource(R.string.action_edit_categories), navigateUp = navigator::pop) },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(R.string.action_add_category)) },
                    icon = { Icon(Icons.Outlined.Add, null) },
                    onClick = { adding = true },
                )
            },
        ) { padding ->
            LazyColumn(contentPadding = padding) {
                // Keyed by category id; duplicate ids would make the lazy list throw.
                items(categories, key = { it.id }) { ListItem(headlineContent = { Text(it.name) }) }
            }
        }

        if (adding) {
            // Remembered inside the if, so the draft leaves composition when the dialog closes and
            // starts empty each time it reopens.
            var name by remember { mutableStateOf("") }
            // Exact, case-sensitive match: with Action present, action counts as new and can be
            // added.
            val exists = categories.any { it.name == name }
            // Closing by tapping outside or by back only clears adding; nothing is created.
            AlertDialog(
                onDismissRequest = { adding = false },
                confirmButton = {
                    // An empty name or one already in use can't be added.
                    TextButton(
                        enabled = name.isNotEmpty() && !exists,
                        onClick = {
                            model.create(name)
                            adding = false
                        },
                    ) {
                        Text(stringResource(R.string.action_ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { adding = false }) { Text(stringResource(R.string.action_cancel)) }
                },
                title = { Text(stringResource(R.string.action_add_category)) },
                text = {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        label = { Text(stringResource(R.string.name)) },
                        supportingText = {
                            Text(stringResource(if (name.isNotEmpty() && exists) R.string.error_category_exists else R.string.information_required_plain))
                        },
                        isError = name.isNotEmpty() && exists,
                        singleLine = true,
                    )
                },
            )
        }
    }
}
