/*
 * Follows one crash from start to finish. An uncaught exception on a thread makes the app start
 * CrashActivity, which the test builds from that intent. The crash screen shows an error code and
 * copies the report to the clipboard. Its restart starts MainActivity, and the next app.onCreate
 * uploads the saved pending_crash.txt to BackendStandIn's crash_reports and deletes the file.
 */
package ir.garbenex.crash

import android.content.ClipboardManager
import androidx.activity.compose.ComposeHost
import backend.BackendStandIn
import eu.kanade.tachiyomi.App
import eu.kanade.tachiyomi.ui.main.MainActivity
import ir.garbenex.alerts.goOnline
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `an uncaught exception saves its report and opens the crash screen, which copies it and restarts, and the next start uploads it`() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication() as App
        goOnline(app)
        // Joining the thread makes sure the uncaught-exception handler has finished before the
        // started intent is read.
        Thread { error("boom") }.apply { start(); join() }

        Robolectric.buildActivity(CrashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ComposeHost.waitForIdle()
        // The error code is eight uppercase hex digits, followed by the app's version.
        assertTrue(ComposeHost.texts().toString(), ComposeHost.texts().any { Regex("کد خطا: [0-9A-F]{8} · نسخه 1.17.0").matches(it) })
        ComposeHost.tap("کپی گزارش")
        val report = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The report begins with the exception type and message that error("boom") threw.
        assertTrue(report, report.startsWith("java.lang.IllegalStateException: boom"))
        ComposeHost.tap("شروع دوباره")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The saved report goes up at the next start (or at this one's, should its upload step run late).
        app.onCreate()
        val pending = File(app.filesDir, "pending_crash.txt")
        // The wait needs both the file to be gone and a row to be uploaded.
        ComposeHost.waitUntil { !pending.exists() && BackendStandIn.rows("crash_reports").isNotEmpty() }
        // The uploaded stacktrace is the same text the copy button put on the clipboard.
        assertEquals(report, BackendStandIn.rows("crash_reports").single()["stacktrace"]!!.jsonPrimitive.content)
    }
}
