/*
 * Top-bar building blocks for screens. They include a plain bar with a title, an up button and
 * actions that switches into a selection mode, a two-line title column, icon buttons built from
 * action data, and a bar that swaps its title for a search field. Both bars hand their content to
 * Material's TopAppBar and pass the caller's scroll behavior through. In the search bar the query
 * is the whole state: null means not searching, and an empty string means an open field with
 * nothing typed. Callers open, clear and close the search only through onChangeSearchQuery.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import eu.kanade.tachiyomi.R
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.runOnEnterKeyPressed
import tachiyomi.presentation.core.util.showSoftKeyboard

/**
 * The app's top bar: a title with an optional subtitle, an up button when [navigateUp] is given,
 * and the [actions]. While [actionModeCounter] is above zero it shows the selection count and a
 * close button that calls [onCancelActionMode] instead.
 */
@JvmName("AppBar_9pH1c0g")
@Composable
fun AppBar(
    title: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    subtitle: String? = null,
    navigateUp: (() -> Unit)? = null,
    navigationIcon: ImageVector? = null,
    actionModeCounter: Int = 0,
    onCancelActionMode: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // Any positive count turns on action mode; zero or a negative count shows the normal title.
    val isActionMode = actionModeCounter > 0
    // In action mode the title is only the count, so three selected items show "3", and the
    // subtitle is dropped.
    TopAppBar(
        title = {
            if (isActionMode) AppBarTitle(actionModeCounter.toString()) else AppBarTitle(title, subtitle = subtitle)
        },
        modifier = modifier,
        navigationIcon = {
            if (isActionMode) {
                // In action mode the close button takes the up button's place, even when
                // navigateUp is given.
                IconButton(onClick = onCancelActionMode) { Icon(Icons.Outlined.Close, null) }
            } else if (navigateUp != null) {
                // Without navigateUp the slot stays empty. navigationIcon only replaces the
                // default back arrow and shows nothing on its own.
                IconButton(onClick = navigateUp) {
                    Icon(
                        navigationIcon ?: Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = stringResource(R.string.action_bar_up_description),
                    )
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor ?: MaterialTheme.colorScheme.surface,
        ),
        scrollBehavior = scrollBehavior,
    )
}

/** The title of a top bar, with an optional smaller subtitle beneath. */
@Composable
fun AppBarTitle(title: String?, modifier: Modifier = Modifier, subtitle: String? = null) {
    // Either line may be null and is then left out; each is cut to one line with an ellipsis.
    Column(modifier = modifier) {
        title?.let { Text(it, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        subtitle?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Actions shown as icons in a top bar. */
sealed interface AppBar {
    /**
     * With enabled false the button is still shown but ignores taps; a null iconTint falls back to
     * the current content colour.
     */
    data class Action(
        val title: String,
        val icon: ImageVector,
        val iconTint: Color? = null,
        val onClick: () -> Unit,
        val enabled: Boolean = true,
    ) : AppBar
}

/** One icon button per action. */
@Composable
fun AppBarActions(actions: ImmutableList<AppBar.Action>) {
    Row {
        actions.forEach {
            // Buttons appear in list order, each labelled with its title for accessibility.
            IconButton(onClick = it.onClick, enabled = it.enabled) {
                Icon(it.icon, contentDescription = it.title, tint = it.iconTint ?: LocalContentColor.current)
            }
        }
    }
}

/**
 * A top bar that turns into a search field: [searchQuery] null shows [titleContent] and a search
 * button (when [searchEnabled]); a query shows the field, whose back button closes the search.
 */
@Composable
fun SearchToolbar(
    searchQuery: String?,
    onChangeSearchQuery: (String?) -> Unit,
    modifier: Modifier = Modifier,
    titleContent: @Composable () -> Unit = {},
    navigateUp: (() -> Unit)? = null,
    searchEnabled: Boolean = true,
    placeholderText: String? = null,
    onSearch: (String) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    TopAppBar(
        title = {
            if (searchQuery == null) {
                titleContent()
            } else {
                // The field edits searchQuery directly through onChangeSearchQuery.
                // showSoftKeyboard gets true only while the query is empty, which is the state
                // right after the search button opens the field. Enter and the keyboard's search
                // action both pass the current text to onSearch.
                BasicTextField(
                    value = searchQuery,
                    onValueChange = onChangeSearchQuery,
                    modifier = Modifier.showSoftKeyboard(searchQuery.isEmpty()).runOnEnterKeyPressed { onSearch(searchQuery) },
                    textStyle = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onBackground),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch(searchQuery) }),
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onBackground),
                    decorationBox = { field ->
                        if (searchQuery.isEmpty() && placeholderText != null) {
                            // The placeholder appears only while nothing is typed and a
                            // placeholder was given.
                            Text(placeholderText, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                        field()
                    },
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            val onBack = if (searchQuery != null) ({ onChangeSearchQuery(null) }) else navigateUp
            if (onBack != null) {
                // While searching, back closes the search by setting the query to null instead of
                // navigating up. Outside a search it falls back to navigateUp, and no button shows
                // when that is null too.
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(R.string.action_bar_up_description))
                }
            }
        },
        actions = {
            if (searchEnabled && searchQuery == null) {
                // Opening the search sets an empty query, which makes the field appear.
                IconButton(onClick = { onChangeSearchQuery("") }) {
                    Icon(Icons.Outlined.Search, stringResource(R.string.action_search))
                }
            } else if (!searchQuery.isNullOrEmpty()) {
                // The clear button empties the query but keeps the field open, and it shows only
                // once something is typed. With search disabled and no query, neither button
                // shows. The caller's actions always follow.
                IconButton(onClick = { onChangeSearchQuery("") }) { Icon(Icons.Outlined.Close, null) }
            }
            actions()
        },
        scrollBehavior = scrollBehavior,
    )
}
