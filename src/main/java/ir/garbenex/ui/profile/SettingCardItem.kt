/*
 * Places the settings rows inside a SettingCard as one lazy list item, forwarding all four
 * constructor values to a new SettingCardContent that is invoked at once.
 */
package ir.garbenex.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SettingCardItem(
    private val title: String,
    private val actions: ProfileActions,
    private val showDevices: Boolean,
    private val multipleDevices: Boolean,
) {

    @Composable
    operator fun LazyItemScope.invoke() = SettingCard {
        SettingCardContent(
            title = title,
            actions = actions,
            showDevices = showDevices,
            multipleDevices = multipleDevices,
        )()
    }
}
