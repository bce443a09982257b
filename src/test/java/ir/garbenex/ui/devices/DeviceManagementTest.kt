/*
 * Opens DeviceManagementScreen for the paid seed's supporter after an OTP sign-in on this device.
 * It checks the device list: one revoke action for the other device, a current-device badge, and a
 * count against the plan's limit. Revoking must remove the tablet from the list. Button and badge
 * labels come from the app's string resources, so the checks follow those strings rather than
 * fixed text.
 */
package ir.garbenex.ui.devices

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import backend.paidSeed
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.AuthApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class DeviceManagementTest {
    /**
     * Starts the server on paidSeed, whose supporter account the test signs in as.
     */
    @Before fun start() { BackendStandIn.start(seed = paidSeed()) }
    @After fun stop() = BackendStandIn.stop()

    @Test
    fun `a supporter's devices list against a limit of two, and the other one can be revoked`() {
        // The seed's supporter signs in on this device; the tablet is already on the account.
        runBlocking {
            val auth = AuthApiClient()
            assertTrue(auth.verifyOtp("09125556677", auth.requestOtp("09125556677").devCode!!).ok)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Navigator(DeviceManagementScreen()) }
        assertTrue(ComposeHost.waitUntil { "Galaxy Tab" in ComposeHost.texts() })
        val app = RuntimeEnvironment.getApplication()
        // Only the tablet offers revoke; this device shows its badge.
        val revoke = app.getString(R.string.garbenex_device_management_revoke)
        assertEquals(1, ComposeHost.texts().count { it == revoke })
        assertTrue(app.getString(R.string.garbenex_device_management_current_badge) in ComposeHost.texts())
        // Two devices shown against a limit of two, written in Persian digits.
        assertTrue("۲ / ۲" in ComposeHost.texts())
        ComposeHost.tap(revoke)
        // Waits for the tablet's row to disappear after the revoke tap.
        assertTrue(ComposeHost.waitUntil { "Galaxy Tab" !in ComposeHost.texts() })
    }
}
