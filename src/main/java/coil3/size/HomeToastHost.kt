/*
 * Shows the message held in HomeToast as pill-shaped text near the bottom of the screen and clears
 * it again after three seconds. Any code that sets the message gets a short-lived toast without
 * running a timer of its own.
 */
package coil3.size

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.garbenex.onboarding.HomeToast
import ir.garbenex.ui.design.GarbenexShapes
import kotlinx.coroutines.delay

/** Home's toast: [HomeToast]'s message above the dock for three seconds. */
@Composable
fun HomeToastHost(modifier: Modifier = Modifier) {
    val message by HomeToast._message.collectAsState()
    // Keyed on the message, so a newly set, different message cancels the wait in progress and
    // starts a fresh three seconds.
    LaunchedEffect(message) {
        if (message != null) {
            delay(3_000)
            HomeToast._message.value = null
        }
    }
    // With no message the host returns before laying anything out, so it draws nothing at all.
    val text = message ?: return
    Box(modifier.fillMaxSize().padding(start = 24.dp, end = 24.dp, bottom = 96.dp), contentAlignment = Alignment.BottomCenter) {
        Text(
            text,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.inverseSurface, GarbenexShapes.Pill)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
