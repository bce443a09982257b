/*
 * Composes SettingsAppearanceScreen inside TachiyomiTheme on a Robolectric activity. It checks,
 * through the UiPreferences held by Injekt, what each tap stores. The taps run in this order:
 * light mode, the AMOLED switch, dark mode, then the AMOLED switch again. The first AMOLED tap
 * stands as the check that light mode keeps the setting false.
 */
package eu.kanade.presentation.more.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.presentation.more.settings.screen.SettingsAppearanceScreen
import eu.kanade.presentation.theme.TachiyomiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class SettingsAppearanceTest {
    @Test
    fun `choosing the dark mode stores it, and AMOLED can then be switched on`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TachiyomiTheme { Navigator(SettingsAppearanceScreen) } }
        ComposeHost.waitForIdle()
        val prefs = Injekt.get<UiPreferences>()
        ComposeHost.tap("روشن")
        assertEquals(ThemeMode.LIGHT, prefs.themeMode.get())
        // In the light mode the AMOLED switch is off limits.
        ComposeHost.tap("تم تیره AMOLED")
        assertEquals(false, prefs.themeDarkAmoled.get())
        ComposeHost.tap("تیره")
        assertEquals(ThemeMode.DARK, prefs.themeMode.get())
        ComposeHost.tap("تم تیره AMOLED")
        // This last check goes through waitUntil, unlike the direct reads above, so the switch may
        // store its value after the tap returns.
        assertTrue(ComposeHost.waitUntil { prefs.themeDarkAmoled.get() })
    }
}
