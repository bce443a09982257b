/*
 * Shows an empty or error state: a randomly picked text face, a centred message and optional
 * action buttons. The resource-id overload resolves its string and delegates to the message
 * overload, which does all the layout.
 */
package tachiyomi.presentation.core.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.i18n.stringResource

/** A button under an empty or error message. */
data class EmptyScreenAction(@StringRes val stringRes: Int, val icon: ImageVector, val onClick: () -> Unit)

/** The faces shown over an empty or error message, one picked per message. */
val ErrorFaces = listOf("(·_·)", "(>_<)", "(-_-;)", "(o_O)", "(x_x)", "(;_;)")

@Composable
fun EmptyScreen(@StringRes stringRes: Int, modifier: Modifier = Modifier, actions: ImmutableList<EmptyScreenAction>? = null) {
    /**
     * The text is resolved from the resource here, so both overloads render identically.
     */
    EmptyScreen(stringResource(stringRes), modifier, actions)
}

/** A centred face and [message], with [actions] as buttons beneath. */
@Composable
fun EmptyScreen(message: String, modifier: Modifier = Modifier, actions: ImmutableList<EmptyScreenAction>? = null) {
    // remember picks the face once when the screen enters the composition; recompositions keep the
    // same face.
    val face = remember { ErrorFaces.random() }
    // fillMaxSize with centred arrangement and alignment places the whole group in the middle of
    // the available space.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(face, style = MaterialTheme.typography.displayMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(message, modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
        // Both a null list and an empty list skip the button row.
        if (!actions.isNullOrEmpty()) {
            Row(Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // isNullOrEmpty's contract smart-casts actions to non-null inside this branch.
                actions.forEach { action ->
                    TextButton(onClick = action.onClick) {
                        // The icon has no content description because the button's text already
                        // names the action.
                        Icon(action.icon, contentDescription = null)
                        Text(stringResource(action.stringRes), modifier = Modifier.padding(start = 4.dp))
                    }
                }
            }
        }
    }
}
