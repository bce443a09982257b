/*
 * Tests how NotificationPollJob's runner plans notifications from a PollBatch and a map of tags
 * already posted. It also checks that AlertNotifier posts a plan, how a notification action
 * removes a post, and which result the worker returns. alert builds inbox items whose age is
 * counted back from NOW, so which items count as fresh depends only on hoursAgo. Tests that reach
 * the network start BackendStandIn, store a token, and rebuild the shared inbox with
 * renewSharedInbox; goOnline gives the host internet before a poll can succeed.
 */
package ir.garbenex.alerts

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import backend.BackendStandIn
import eu.kanade.tachiyomi.App
import eu.kanade.tachiyomi.data.notification.Notifications
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/** What a poll cycle plans and posts, from the inbox and what earlier cycles posted; when it is tried again. */
@RunWith(RobolectricTestRunner::class)
class NotificationPollTest {
    /**
     * The poll's clock in every batch; alert ages are measured back from it.
     */
    private val NOW = "2026-01-10T12:00:00Z"

    @After
    fun stop() = BackendStandIn.stop()

    /**
     * The manga id is the length of the alert id: "a" gives 1, "read" gives 4. The title is "t"
     * followed by the id.
     */
    private fun alert(id: String, category: String, hoursAgo: Long, unread: Boolean = true, manga: String? = null, digest: AlertDigestDto? = null) =
        AlertItemDto(
            id = id,
            category = category,
            titleFa = "t$id",
            createdAt = Instant.parse(NOW).minus(Duration.ofHours(hoursAgo)).toString(),
            unread = unread,
            manga = manga?.let { AlertMangaDto(id.length.toLong(), title = it) },
            digest = digest,
        )

    @Test
    fun `fresh unread alerts are planned once, a grown digest updates in place, chapters are summed up`() {
        val runner = NotificationPollJob.newRunner(RuntimeEnvironment.getApplication())
        val items = listOf(
            alert("a", "new_chapter", 1, manga = "A", digest = AlertDigestDto(2, "3")),
            alert("b", "new_chapter", 2, manga = "B"),
            alert("v", "vote", 3),
            alert("read", "news", 1, unread = false),
            alert("old", "news", 96),
        )
        val batch = PollBatch(items, NOW)
        // Alert a was posted before as "d:1:2". Its digest is now (2, "3"), so its post changes
        // and is planned as an update.
        val first = runner.plan(batch, mapOf("alert:a" to "d:1:2"))

        // The alert already read and the one 96 hours old are left out; b and v are new.
        assertEquals(listOf("alert:a", "alert:b", "alert:v"), first.posts.map { it.tag })
        assertEquals(listOf(true, false, false), first.posts.map { it.isUpdate })
        assertEquals("alerts_vote", first.posts[2].channelId)
        assertEquals(listOf(NotificationActionKind.VOTE), first.posts[2].actions.map { it.kind })
        // The summary covers the two chapter alerts, with the manga titles in order.
        assertEquals(GroupSummary(2, listOf("A", "B")), first.summary)
        // The posted map records a's new digest key, which the next cycle compares against.
        assertEquals("d:2:3", first.posted["alert:a"])

        // Feeding back what this cycle posted gives nothing new to post and no summary.
        val second = runner.plan(batch, first.posted)
        assertEquals(emptyList<PlannedNotification>(), second.posts)
        assertEquals(null, second.summary)
    }

    @Test
    fun `a chapter alert is posted with read and later, and later takes it off the shade`() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Posting needs the notification permission on the host.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The channels must exist before posts are made on them.
        Notifications.createChannels(app)
        val plan = NotificationPollJob.newRunner(app).plan(PollBatch(listOf(alert("b", "new_chapter", 1, manga = "B")), NOW), emptyMap())
        AlertNotifier(app).post(plan)

        val shade = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val id = plan.posts.single().notificationId
        // These are all of the notification's actions; the second one is the later action.
        val later = shade.getNotification("alert:b", id).actions
        assertEquals(listOf("خواندن", "بعداً"), later.map { it.title.toString() })
        later[1].actionIntent.send()
        // Idling the main looper lets the broadcast from the later action run before the shade is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shade.getNotification("alert:b", id))
    }

    @Test
    fun `the poll job tries again when offline or when the server fails, and is done otherwise`() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.start()
        Injekt.get<AuthPreferences>().authToken().set("seed-token")
        renewSharedInbox()
        val job = NotificationPollJob(app, WorkerParameters(emptySet()))
        // Robolectric's network has no internet by default, so the first run asks to be tried
        // again.
        assertTrue(job.doWork() is ListenableWorker.Result.Retry)

        goOnline(app)
        // Only the next feed request fails, so the next run after it asks to be tried again.
        BackendStandIn.failNext("/notifications/feed/")
        assertTrue(job.doWork() is ListenableWorker.Result.Retry)
        // With the failure used up and the network online, this run reports success.
        assertTrue(job.doWork() is ListenableWorker.Result.Success)
    }

    @Test
    fun `the start-up poll runs again after its interval, so alerts read on another device leave the bell`() = runBlocking {
        BackendStandIn.start()
        Injekt.get<AuthPreferences>().authToken().set("seed-token")
        renewSharedInbox()
        val app = RuntimeEnvironment.getApplication() as App
        goOnline(app)
        // onCreate schedules the start-up poll, which fills the shared inbox.
        app.onCreate()
        val inbox = AlertsRepository.shared.state
        ComposeHost.waitUntil { inbox.value.unreadCount > 0 }

        // A separate repository marks everything read on the server, so the shared inbox only
        // learns of it on a later poll.
        AlertsRepository().apply { refresh().getOrThrow() }.markAllRead()
        // Each wait moves the clock on by the interval; the run due then refreshes the inbox.
        assertTrue(
            ComposeHost.waitUntil {
                // Each idleFor moves the main looper on by one interval, so a run that was due can
                // refresh the shared inbox.
                shadowOf(Looper.getMainLooper()).idleFor(NotificationPollJob.INTERVAL_MINUTES, TimeUnit.MINUTES)
                inbox.value.unreadCount == 0
            },
        )
    }
}
