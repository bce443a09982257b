/*
 * Drives sign-in through AuthFlowScreen, stacked on Below, against BackendStandIn. requestCode
 * types a phone number and returns the six-digit code shown on the code step. The UI tests then
 * type that code, or a changed one, and check the screens that follow and what AuthPreferences
 * holds. The last test drives AuthFlowModel directly, without the screen, to check its resend
 * countdown.
 */
package ir.garbenex.auth

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import backend.BackendStandIn
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.theme.TachiyomiTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Sign-in by phone and one-time code through AuthFlowScreen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowScreenTest {
    /** The screen under the sign-in flow, which the flow returns to. */
    private object Below : Screen {
        @Composable
        override fun Content() = Text("below")
    }

    /**
     * Read from Injekt on each use, so every check sees the current preferences.
     */
    private val auth get() = Injekt.get<AuthPreferences>()

    @Before
    fun start() {
        BackendStandIn.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Below sits under the flow, so finishing the flow pops back to it.
        activity.setContent { TachiyomiTheme { Navigator(listOf(Below, AuthFlowScreen(false))) } }
        // Waiting for idle first lets requestCode find the phone field composed.
        ComposeHost.waitForIdle()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `a returning account signs in with the code it was sent and lands back where it was`() {
        val code = requestCode("09121112233")
        ComposeHost.type(code)
        ComposeHost.tap("تأیید")
        assertTrue(ComposeHost.waitUntil { "خوش آمدی سارا" in ComposeHost.texts() })
        ComposeHost.tap("رفتن به کتابخانه")
        // The texts must be exactly Below's single text, meaning the flow screen is no longer
        // shown.
        assertTrue(ComposeHost.waitUntil { ComposeHost.texts() == listOf("below") })
        assertTrue(auth.isLoggedIn())
        assertEquals("09121112233", auth.phone().get())
        assertEquals("سارا", auth.firstName().get())
    }

    @Test
    fun `a wrong code shows its error and signs nobody in`() {
        val code = requestCode("09121112233")
        // Each digit is moved up by one modulo 10, so "123459" becomes "234560". The typed code
        // differs from the real one in every digit.
        ComposeHost.type(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        ComposeHost.tap("تأیید")
        assertTrue(ComposeHost.waitUntil { "کد درست نیست" in ComposeHost.texts() })
        assertFalse(auth.isLoggedIn())
    }

    @Test
    fun `a new account gives its name and how it found the app before it is done`() {
        ComposeHost.type(requestCode("09350001122"))
        ComposeHost.tap("تأیید")
        assertTrue(ComposeHost.waitUntil { "نام شما" in ComposeHost.texts() })
        // The name field is found by its placeholder text.
        ComposeHost.tap("مثلاً علی")
        ComposeHost.type("علی")
        ComposeHost.tap("ادامه")
        assertTrue(ComposeHost.waitUntil { "تلگرام" in ComposeHost.texts() })
        ComposeHost.tap("تلگرام")
        ComposeHost.tap("ادامه")
        assertTrue(ComposeHost.waitUntil { "خوش آمدی علی" in ComposeHost.texts() })
        assertEquals("علی", auth.firstName().get())
        // The token the flow stored must still be accepted by the backend.
        assertTrue(runBlocking { AuthApiClient().validateToken() })
    }

    @Test
    fun `asking again for a code restarts the resend countdown instead of running a second one`() {
        // The model runs on its own, with no screen, so its state is read directly.
        val model = AuthFlowModel(false)
        model.updatePhone("09121112233")
        // ask waits until the code step is shown and loading has ended, so that the countdown has
        // started.
        val ask = {
            model.requestOtp()
            assertTrue(ComposeHost.waitUntil { model.state.value.step == AuthFlowModel.Step.OTP && !model.state.value.loading })
        }
        ask()
        model.backToPhone()
        ask()
        // If two countdowns were running, three seconds would take 6 off this value, not 3. For
        // example, 57 would become 51 instead of 54.
        val left = model.state.value.resendSeconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left - 3, model.state.value.resendSeconds)
    }
}

/** Enters [phone] once the phone step shows, asks for a code and waits for the code step; returns the code the stand-in issued. */
internal fun requestCode(phone: String): String {
    assertTrue(ComposeHost.waitUntil { "شماره موبایل" in ComposeHost.texts() })
    // Waiting for idle lets the phone field settle before it is tapped and typed into.
    ComposeHost.waitForIdle()
    ComposeHost.tap("شماره موبایل")
    ComposeHost.type(phone)
    ComposeHost.tap("دریافت کد")
    // The code step shows the code the backend issued, next to this test-code label.
    assertTrue(ComposeHost.waitUntil { "کد آزمایشی" in ComposeHost.texts() })
    // The code is the first shown text made of exactly six digits.
    return ComposeHost.texts().first { it.matches(Regex("\\d{6}")) }
}
