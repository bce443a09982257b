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
        // currentOrThrow throws if this screen is composed outside a Voyager navigator.
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one model for the lifetime of this screen, so the list is not
        // refetched on every recomposition.
        val model = rememberScreenModel { DeviceManagementModel() }
        val devices by model.devices.collectAsState()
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
                // The count falls back to 0 while the list is still loading or failed to load, so
                // the meter reads "0 of limit" until devices arrive. The limit is 2 with premium
                // and 1 otherwise.
                item { Meter(devices?.size ?: 0, if (model.isPremium) 2 else 1) }
                // Reading the state into a local lets the null check hold for this branch. Null
                // covers both "still loading" and "load failed", and loadFailed tells them apart.
                if (list == null) {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(40.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // On failure the spinner is replaced by a message and a retry button,
                            // so the user is not left with an endless spinner.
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
                        DeviceCard {
                            Column {
                                // An empty list still draws the card, just with no rows.
                                devices.orEmpty().forEach { device ->
                                    Row(
                                        Modifier.fillMaxWidth().padding(16.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    ) {
                                        Icon(
                                            if (device.isMobile) Icons.Filled.PhoneIphone else Icons.Filled.Computer,
                                            null,
                                            tint = MaterialTheme.colorScheme.primary,
                                        )
                                        Column(Modifier.weight(1f)) {
                                            // The name is limited to one line so a long device
                                            // name cannot push the delete button out of the row.
                                            Text(device.deviceDisplayName(), fontWeight = FontWeight.Bold, maxLines = 1)
                                            Text(
                                                formatRegisteredAt(device.registeredAt),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                fontSize = 11.sp,
                                            )
                                        }
                                        // Removal is keyed by hwidHash, not by the display name,
                                        // so two devices with the same name remain distinct.
                                        IconButton(onClick = { model.remove(device.hwidHash) }) {
                                            Icon(Icons.Filled.Delete, stringResource(R.string.garbenex_device_remove), tint = MaterialTheme.colorScheme.error)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun Meter(count: Int, limit: Int) {
    DeviceCard {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Laptop, null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(17.dp))
                // The string takes the count first and then the limit.
                Text(stringResource(R.string.garbenex_devices, count, limit), fontWeight = FontWeight.Bold, fontSize = 15.sp)
            }
            // The ratio is capped at 1 so an account over its limit still shows a full bar; for
            // example, 3 devices against a limit of 2 gives 1.5, which is drawn as 1. The limit is
            // always 1 or 2 here, so the division never sees zero.
            LinearProgressIndicator(
                progress = { (count.toFloat() / limit).coerceAtMost(1f) },
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                stringResource(R.string.garbenex_devices_hint, limit),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * This wrapper gives the meter and the device list the same full-width card.
 */
@Composable
private fun DeviceCard(content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        content()
    }
}
