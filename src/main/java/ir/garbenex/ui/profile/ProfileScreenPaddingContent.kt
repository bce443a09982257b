/*
 * Renders the profile screen as a full-size LazyColumn whose items come from ProfileListContent,
 * built from the constructor values and the scaffold's content padding.
 */
package ir.garbenex.ui.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileScreenPaddingContent(
    private val model: ProfileModel,
    private val supporter: ProfileSupporter,
    private val actions: ProfileActions,
    private val state: State<Boolean>,
    private val showDevices: Boolean,
    private val title: String,
) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // Only top and bottom insets are carried over, so any horizontal padding is dropped; the
        // bottom gets 16.dp extra, e.g. 48.dp becomes 64.dp.
        val padding = PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding() + 16.dp,
        )
        // Keyed on all six inputs, and the State holder itself is the key, not its current value.
        val items = remember(model, supporter, actions, state, showDevices, title) {
            ProfileListContent(model, supporter, actions, showDevices, state, title)
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding, content = items)
    }
}
