/*
 * Hosts MoreTab in a Navigator inside a bare ComponentActivity, with BackendStandIn started from
 * paidSeed before each test. The tests check its rows: the supporter screen and its plans,
 * checkout to the payment gateway, logout, and the settings screens. signIn calls AuthApiClient
 * directly with the code the backend returns, so a test can begin signed in without touching the
 * UI. Expected labels are built from string resources through str. The navigator captured in
 * openMoreTab lets a test push a screen the way an incoming link would.
 */
package eu.kanade.tachiyomi.ui.more

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import backend.paidSeed
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.AppInfo
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.AuthApiClient
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.subscription.BillingResultScreen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @Before fun start() { BackendStandIn.start(seed = paidSeed()) }
    @After fun stop() = BackendStandIn.stop()

    /**
     * Formats a string resource with its arguments from the application context, so the text
     * matches what the screen renders.
     */
    private fun str(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    /**
     * Requests a code and verifies it with devCode from the backend's reply; the !! and the
     * assertion fail the test if no code comes back or verification is not ok.
     */
    private fun signIn(phone: String) = runBlocking {
        val auth = AuthApiClient()
        assertTrue(auth.verifyOtp(phone, auth.requestOtp(phone).devCode!!).ok)
    }

    private lateinit var navigator: Navigator

    private fun openMoreTab(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Navigator(MoreTab) { navigator = it; CurrentScreen() } }
        // Waits for idle once, so the first tap finds the tab already drawn.
        ComposeHost.waitForIdle()
        return activity
    }

    @Test
    fun `the supporter row opens the supporter screen with the plans from the backend`() {
        openMoreTab()
        ComposeHost.tap(str(R.string.supporter_hero_title))
        assertTrue(ComposeHost.waitUntil { "شش‌ماهه" in ComposeHost.texts() })
        val texts = ComposeHost.texts()
        assertTrue(texts.toString(), "یک‌ماهه" in texts && "سه‌ماهه" in texts && "۱۴۹٬۰۰۰ تومان" in texts)
        // The wall row opens the supporters wall.
        ComposeHost.tap(str(R.string.supporter_wall_row, "۲"))
        assertTrue(ComposeHost.waitUntil { str(R.string.supporter_wall_thanks) in ComposeHost.texts() })
        ComposeHost.back()
        // A guest's checkout asks for sign-in first.
        ComposeHost.tap(str(R.string.supporter_cta_sign_in))
        assertTrue(ComposeHost.waitUntil { str(R.string.garbenex_signin_supporter_title) in ComposeHost.texts() })
    }

    @Test
    fun `a checkout goes to the gateway and, unpaid, ends in the failure screen`() {
        signIn("09121112233")
        val activity = openMoreTab()
        ComposeHost.tap(str(R.string.supporter_hero_title))
        val pay = str(R.string.supporter_cta_pay, "۱۴۹٬۰۰۰")
        assertTrue(ComposeHost.waitUntil { pay in ComposeHost.texts() })
        ComposeHost.tap(pay)
        // Checkout records one payment row at the backend before it opens the gateway.
        assertTrue(ComposeHost.waitUntil { BackendStandIn.rows("payments").isNotEmpty() })
        val payment = BackendStandIn.rows("payments").single()
        // The plan code and the unpaid status are read from the row's JSON fields.
        assertEquals("3m", payment["plan_code"]!!.jsonPrimitive.content)
        assertEquals("unpaid", payment["status"]!!.jsonPrimitive.content)
        assertTrue(ComposeHost.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val gateway = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, gateway.action)
        // The gateway url ends with the payment's authority as its last path segment.
        assertTrue(gateway.dataString!!.endsWith("/gateway/${payment["authority"]!!.jsonPrimitive.content}/"))
        // The gateway's return link opens the result screen, which finds no subscription paid.
        navigator.push(BillingResultScreen("NOK", null))
        assertTrue(ComposeHost.waitUntil { str(R.string.supporter_fail_title) in ComposeHost.texts() })
        // The premium flag stays off after the failed payment.
        assertFalse(Injekt.get<AuthPreferences>().isPremium().get())
    }

    @Test
    fun `logout clears the session and revokes the token at the backend`() {
        signIn("09125556677")
        val prefs = Injekt.get<AuthPreferences>()
        val token = prefs.authToken().get()
        openMoreTab()
        ComposeHost.tap(str(R.string.garbenex_profile_logout))
        // Waits both for the session to clear and for the logout row to leave the screen.
        assertTrue(ComposeHost.waitUntil { !prefs.isLoggedIn() && str(R.string.garbenex_profile_logout) !in ComposeHost.texts() })
        // The session is cleared before the revocation goes out, so the backend is asked until it refuses the token.
        val me = Request.Builder().url("$BACKEND_HOST/api/v1/auth/me/").header("Authorization", "Token $token").build()
        // Each poll builds a new client and sends the old token until the me endpoint answers 401.
        assertTrue(ComposeHost.waitUntil { OkHttpClient().newCall(me).execute().use { it.code } == 401 })
    }

    @Test
    fun `the rows open the screens their names say`() {
        signIn("09125556677")
        openMoreTab()
        // Each pair is a row label and a text that only the screen it opens shows.
        for ((row, shown) in listOf(
            str(R.string.garbenex_profile_devices) to "Galaxy Tab",
            str(R.string.garbenex_profile_downloads) to str(R.string.label_download_queue),
            str(R.string.pref_category_appearance) to "تم تیره AMOLED",
            str(R.string.garbenex_alert_settings_title) to str(R.string.garbenex_alert_settings_section),
            str(R.string.garbenex_data_storage_tile) to str(R.string.pref_auto_clear_chapter_cache),
            str(R.string.garbenex_profile_reader) to str(R.string.pref_show_page_number),
            str(R.string.label_library) to str(R.string.garbenex_categories_tile),
            str(R.string.garbenex_profile_security) to str(R.string.secure_screen),
            str(R.string.garbenex_profile_about) to AppInfo.versionName,
        )) {
            ComposeHost.tap(row)
            // The second condition checks that the More tab's own row has left the screen, so the
            // match cannot come from the tab itself; after back, that row must be visible again.
            assertTrue(row, ComposeHost.waitUntil { shown in ComposeHost.texts() && str(R.string.garbenex_telegram_title) !in ComposeHost.texts() })
            ComposeHost.back()
            assertTrue(ComposeHost.waitUntil { str(R.string.garbenex_telegram_title) in ComposeHost.texts() })
        }
        // The feedback row is checked last, with no back after it.
        ComposeHost.tap(str(R.string.feedback_profile_row))
        assertTrue(ComposeHost.waitUntil { str(R.string.feedback_send) in ComposeHost.texts() })
    }
}
