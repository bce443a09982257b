/*
 * Checks that the application's resources resolve a formatted string with two arguments, 2 and 3.
 * It also checks the day plural, where the quantity 5 is passed again as its format argument.
 */
package eu.kanade.tachiyomi

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun `the app reads its strings and plurals from the resource APK`() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("2 از 3 دستگاه", res.getString(R.string.garbenex_devices, 2, 3))
        assertEquals("5 روز", res.getQuantityString(R.plurals.day, 5, 5))
    }
}
