/*
 * Starts App once with a saved auth token, the notification permission granted, online status and
 * a pending crash file. It then checks three side effects through Robolectric's
 * NotificationManager shadow and BackendStandIn: the five alert channels, the posted alert titles
 * and the uploaded crash report. BackendStandIn is stopped after the test.
 */
package eu.kanade.tachiyomi

import android.Manifest
import android.app.NotificationManager
import backend.BackendStandIn
import ir.garbenex.alerts.goOnline
import ir.garbenex.alerts.renewSharedInbox
import ir.garbenex.auth.AuthPreferences
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `a signed-in start creates the alert channels, posts the inbox's unread alerts and sends the pending crash report`() {
        BackendStandIn.start()
        Injekt.get<AuthPreferences>().authToken().set("seed-token")
        val app = RuntimeEnvironment.getApplication() as App
        renewSharedInbox()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        goOnline(app)
        // The file is written before onCreate so start-up finds a pending report. The file being
        // gone later is taken as the report having been sent.
        val crash = File(app.filesDir, "pending_crash.txt").apply { writeText("java.lang.IllegalStateException: boom") }
        app.onCreate()

        val shade = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for up to 20 seconds, until at least six notifications are posted and
        // the crash file is deleted, because both happen after onCreate returns. The asserts below
        // run even if the deadline passes.
        while ((shade.allNotifications.size < 6 || crash.exists()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(
            listOf("alerts_account", "alerts_new_chapter", "alerts_news", "alerts_team", "alerts_vote"),
            shade.notificationChannels.map { it.id }.sorted(),
        )
        assertEquals("java.lang.IllegalStateException: boom", BackendStandIn.rows("crash_reports").single()["stacktrace"]?.jsonPrimitive?.content)
        val titles = shade.allNotifications.map { it.extras.getString("android.title") }
        assertTrue(titles.toString(), "فصل تازه‌ی باغبان ماه" in titles && "یادداشت تیم" in titles && "۲ فصل جدید" in titles)
    }
}
