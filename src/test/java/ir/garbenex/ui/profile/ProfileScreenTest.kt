/*
 * Signs in as the paid seed's supporter, then composes ProfileScreen with a fresh ProfileModel and
 * callbacks that do nothing. It waits until the loaded profile shows the days left, then checks
 * the name, the masked phone and the tier label.
 */
package ir.garbenex.ui.profile

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import backend.paidSeed
import ir.garbenex.auth.AuthApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @Before fun start() { BackendStandIn.start(seed = paidSeed()) }
    @After fun stop() = BackendStandIn.stop()

    @Test
    fun `a signed-in supporter sees the name, the masked phone and the plan's days left`() {
        runBlocking {
            val auth = AuthApiClient()
            assertTrue(auth.verifyOtp("09125556677", auth.requestOtp("09125556677").devCode!!).ok)
        }
        val none: () -> Unit = {}
        // Nineteen callbacks, none of which does anything, since the test only reads text.
        val actions = ProfileActions({}, none, none, none, none, none, none, none, none, none, none, none, none, none, none, none, none, none, none)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProfileScreen(ProfileModel(), actions) }
        assertTrue(ComposeHost.waitUntil { "۴۰ روز مانده" in ComposeHost.texts() })
        val texts = ComposeHost.texts()
        // The phone keeps its first four and last two digits, with the middle masked.
        assertTrue(texts.toString(), "علی کریمی" in texts && "0912•••77" in texts && "حامی سطح ۳" in texts)
    }
}
