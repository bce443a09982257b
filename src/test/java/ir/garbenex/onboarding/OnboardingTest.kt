/*
 * Runs OnboardingScreen pushed over a placeholder screen, once as a guest and once through phone
 * sign-in. It checks what each path stores in OnboardingPreferences and BasePreferences. Each step
 * is reached by tapping its labelled button. The end of the flow is seen as the Navigator popping
 * back to Below, whose only text is "below".
 */
package ir.garbenex.onboarding

import ir.garbenex.auth.requestCode
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import backend.BackendStandIn
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.ui.more.OnboardingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The first-run onboarding through OnboardingScreen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /** The screen the onboarding was pushed over. */
    private object Below : Screen {
        @Composable
        override fun Content() = Text("below")
    }

    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `a guest picks genres, which are kept, and the onboarding is not shown again`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The Navigator starts with both screens stacked, so finishing the onboarding pops back to
        // Below.
        activity.setContent { TachiyomiTheme { Navigator(listOf(Below, OnboardingScreen())) } }
        assertTrue(ComposeHost.waitUntil { "ادامه به‌عنوان مهمان" in ComposeHost.texts() })
        ComposeHost.tap("ادامه به‌عنوان مهمان")
        ComposeHost.tap("اکشن")
        ComposeHost.tap("ادامه")
        assertTrue(ComposeHost.waitUntil { ComposeHost.texts() == listOf("below") })
        // Picks are stored as one raw string, here the genre's key and its label separated by a
        // tab.
        assertEquals("action\tاکشن", Injekt.get<OnboardingPreferences>().picksRaw().get())
        assertTrue(Injekt.get<BasePreferences>().shownOnboardingFlow.get())
    }

    @Test
    fun `signing in from the welcome step sends the picks and offers the titles being translated`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TachiyomiTheme { Navigator(listOf(Below, OnboardingScreen())) } }
        assertTrue(ComposeHost.waitUntil { "ورود" in ComposeHost.texts() })
        ComposeHost.tap("ورود")
        // requestCode asks for a code for this phone, and its result is typed into the code field.
        ComposeHost.type(requestCode("09121112233"))
        ComposeHost.tap("تأیید")
        assertTrue(ComposeHost.waitUntil { "اکشن" in ComposeHost.texts() })
        ComposeHost.tap("اکشن")
        ComposeHost.tap("ادامه")
        assertTrue(ComposeHost.waitUntil { "باغبان ماه" in ComposeHost.texts() })
        ComposeHost.tap("دنبال کردن")
        assertTrue(ComposeHost.waitUntil { "دنبال می‌کنید" in ComposeHost.texts() })
        ComposeHost.tap("ادامه")
        assertTrue(ComposeHost.waitUntil { ComposeHost.texts() == listOf("below") })
        // picksPushed turns true once the picks chosen while signed in have been sent.
        assertTrue(Injekt.get<OnboardingPreferences>().picksPushed().get())
    }
}
