/*
 * Shows FeedbackSheet on its own in a plain activity. The test picks a category, types a message
 * and sends it, finding each label through the app's string resources so they match the running
 * locale. It then checks the thanks screen and the single feedback row BackendStandIn stored.
 */
package ir.garbenex.feedback

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import eu.kanade.tachiyomi.R
import kotlinx.serialization.json.jsonPrimitive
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

/**
 * The tall screen keeps the whole sheet on screen, so every tapped label is shown.
 */
@Config(qualifiers = "w411dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class FeedbackSheetTest {
    @Before fun start() { BackendStandIn.start() }
    @After fun stop() = BackendStandIn.stop()

    /**
     * Resolves a string resource the way the sheet does, so the tapped text matches the shown
     * text.
     */
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun `feedback sent from the sheet reaches the backend with its category and shows the thanks`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { FeedbackSheet(onDismiss = {}) }
        ComposeHost.waitForIdle()
        ComposeHost.tap(str(R.string.feedback_cat_suggestion))
        ComposeHost.tap(str(R.string.feedback_message))
        ComposeHost.type("Night mode please")
        ComposeHost.tap(str(R.string.feedback_send))
        assertTrue(ComposeHost.waitUntil { str(R.string.feedback_success_title) in ComposeHost.texts() })
        // single fails the test unless exactly one feedback row was stored.
        val sent = BackendStandIn.rows("feedback").single()
        assertEquals("suggestion", sent["category"]!!.jsonPrimitive.content)
        assertEquals("Night mode please", sent["body"]!!.jsonPrimitive.content)
        // The sheet sends its feedback with kind "app".
        assertEquals("app", sent["kind"]!!.jsonPrimitive.content)
        assertTrue(sent["device_id"]!!.jsonPrimitive.content.isNotBlank())
    }
}
