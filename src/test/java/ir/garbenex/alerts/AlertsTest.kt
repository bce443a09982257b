/*
 * Checks AlertsRepository against BackendStandIn's seeded alerts. Each test gets a fresh backend
 * from the Before and After hooks, then signs in by storing a token and calls refresh. After that
 * it checks the repository's state flow for the unread count, the item categories, or what
 * AlertsScreen shows. Sign-in has to come before the first refresh, because the requests use the
 * stored token.
 */
package ir.garbenex.alerts

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The inbox, its read cursor and the notification poll against the backend stand-in's seed alerts. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    /**
     * The backend accepts this token as a signed-in account.
     */
    private fun signIn() = Injekt.get<AuthPreferences>().authToken().set("seed-token")

    @Test
    fun `marking everything read clears the bell's count, on the server too`() = runBlocking {
        signIn()
        val repository = AlertsRepository()
        // getOrThrow makes a failed request fail the test, rather than leave the state unchanged.
        repository.refresh().getOrThrow()
        assertTrue(repository.state.value.unreadCount > 0)
        repository.markAllRead()
        assertEquals(0, repository.state.value.unreadCount)
        // A second refresh loads the count from the server, which shows that markAllRead changed
        // it there and not only locally.
        repository.refresh().getOrThrow()
        assertEquals(0, repository.state.value.unreadCount)
    }

    @Test
    fun `a category switched off leaves the inbox`() = runBlocking {
        signIn()
        val repository = AlertsRepository()
        repository.refresh().getOrThrow()
        val before = repository.state.value.items.map { it.category }
        assertTrue("vote" in before)
        // Only the vote flag is sent; the other categories stay as they were.
        repository.updatePrefs(AlertPrefsPatch(vote = false))
        repository.refresh().getOrThrow()
        val kept = before.filter { it != "vote" }
        // Only the first kept.size items are compared. The other categories must stay in their
        // order at the head of the list, and more items may follow them.
        assertEquals(kept, repository.state.value.items.map { it.category }.take(kept.size))
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun `the inbox shown to the end of its first page loads the next one`() {
        signIn()
        // AlertsScreen reads the shared repository, which has to be rebuilt over this test's
        // backend and registry.
        renewSharedInbox()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Navigator(AlertsScreen()) }
        // This alert is expected to appear only once the next page has loaded.
        assertTrue(ComposeHost.waitUntil { "فصل ۱: بذر نقره‌ای منتشر شد" in ComposeHost.texts() })
    }
}
