package eu.kanade.tachiyomi

import android.app.NotificationManager
import backend.BackendStandIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `a start creates the alert channels and sends the pending crash report`() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication() as App
        val crash = File(app.filesDir, "pending_crash.txt").apply { writeText("java.lang.IllegalStateException: boom") }
        app.onCreate()

        val shade = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val deadline = System.currentTimeMillis() + 20_000
        while (crash.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(
            listOf("alerts_account", "alerts_new_chapter", "alerts_news", "alerts_team", "alerts_vote"),
            shade.notificationChannels.map { it.id }.sorted(),
        )
        assertEquals("java.lang.IllegalStateException: boom", BackendStandIn.rows("crash_reports").single()["stacktrace"]?.jsonPrimitive?.content)
    }
}
