/*
 * Shows the account's devices on a screen that reads two flows from DeviceManagementModel. The
 * device list is null until a list arrives, and the failure flag decides whether that null state
 * shows a spinner or an error with a retry button. Once the list is non-null, all devices appear
 * in one card, and each row's delete action goes back to the model. A usage meter always heads the
 * list and an info banner always ends it, whatever the loading state.
 */
package ir.garbenex.ui.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Laptop
import androidx.compose.material.icons.filled.PhoneIphone
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Lists the account's devices with a meter against the device limit
 * (two slots with premium, one otherwise).
 */
class DeviceManagementScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one model for the life of this screen, so recomposition does
        // not rebuild it or restart its loading.
        val model = rememberScreenModel { DeviceManagementModel() }
        // Each emission from the model's flow recomposes the screen, and null here means no list
        // is available yet.
        val devices by model.devices.collectAsState()
        // This flag is read only while the device list is null, so it never hides a list that has
        // already arrived.
        val loadFailed by model.loadFailed.collectAsState()

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(R.string.garbenex_profile_devices),
                    navigateUp = navigator::pop,
                )
            },
        ) { contentPadding ->
            val list = devices
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(contentPadding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // While the list is null the meter is given a count of 0. For example, a premium
                // account with one device gets Meter(1, 2), and a non-premium account still
                // loading gets Meter(0, 1).
                item { Meter(devices?.size ?: 0, if (model.isPremium) 2 else 1) }
                // The branch tests the local copy, because a delegated property like devices
                // cannot be smart-cast. A null list covers both the loading case and the failed
                // case.
                if (list == null) {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(40.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // When loading has failed, the screen shows a message and a retry
                            // button; otherwise it shows a spinner.
                            if (loadFailed) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                                ) {
                                    Text(
                                        stringResource(R.string.garbenex_catalog_load_error),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        fontSize = 13.sp,
                                    )
                                    // Retry only calls into the model. The screen then recomposes
                                    // from whatever the two flows emit next.
                                    TextButton(onClick = { model.reload() }) {
                                        Text(stringResource(R.string.garbenex_catalog_retry))
                                    }
                                }
                            } else {
                                CircularProgressIndicator()
                            }
                        }
                    }
                } else {
                    item {
                        // Every device shares one card and one lazy item, so the rows are not
                        // recycled one by one.
                        DeviceCard {
                            Column {
                                // In this branch the list is non-null, so orEmpty only satisfies
                                // the compiler. An empty list gives a card with no rows.
                                devices.orEmpty().forEach { device ->
                                    // Removal is keyed by the backend id, not by the display
                                    // name, so two devices with the same name remain distinct.
                                    DeviceRow(device) { model.remove(device.id) }
                                }
                            }
                        }
                    }
                }
                // What the limit means and how to free a slot.
                item { InfoBanner() }
            }
        }
    }
}
