/*
 * Exercises VoteRoundScreen, VoteApiClient, GuestVoteDraftStore and tpslu.timeLeft against the
 * server BackendStandIn runs, from the seed catalogue or an edited copy of it. UI tests compose
 * the screen in a Navigator and wait on shown texts. Vote outcomes are read back from the server's
 * vote_allocations rows as user:candidate:count strings. Round 7 is the open one, with candidates
 * 71 to 73 and a budget of three; round 6 is finished.
 */
package ir.garbenex.vote

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.auth.AuthApiClient
import ir.tapsell.sdk.tpslu
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h3000dp")
@RunWith(RobolectricTestRunner::class)
class VoteRoundScreenTest {
    @Before fun start() { BackendStandIn.start() }
    @After fun stop() = BackendStandIn.stop()

    /**
     * A null round id asks for the current round. One test passes true as the second argument to
     * scroll to the translation queue.
     */
    private fun open(roundId: Long? = null) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Navigator(VoteRoundScreen(roundId, false)) }

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    private fun signIn(phone: String) = runBlocking {
        val auth = AuthApiClient()
        assertTrue(auth.verifyOtp(phone, auth.requestOtp(phone).devCode!!).ok)
    }

    /**
     * One string per stored allocation row, in the order rows returns them.
     */
    private fun allocations() = BackendStandIn.rows("vote_allocations").map { "${it["user"]}:${it["candidate"]}:${it["count"]}" }

    @Test
    fun `the current round opens with its candidates and the budget`() {
        open()
        assertTrue(ComposeHost.texts().toString(), shows("دور هفتم: ترجمه‌ی بعدی را انتخاب کنید"))
        assertTrue(listOf("کوه‌های مه", "ساعت‌ساز شهر", "پرنده‌ی کاغذی").all { it in ComposeHost.texts() })
        // A guest is shown the budget of three before signing in.
        assertTrue(shows("۳ رأی برای مهمان"))
    }

    @Test
    fun `a signed-in voter allocates votes up to the budget and saves them`() {
        signIn("09121112233")
        open()
        assertTrue(shows("کوه‌های مه"))
        // Four taps on the first candidate's plus: the fourth is past the budget of three.
        repeat(4) { ComposeHost.tap("یک رأی بیشتر") }
        assertTrue(shows("۳ از ۳"))
        ComposeHost.tap("یک رأی کمتر")
        ComposeHost.tap("ذخیره")
        assertTrue(ComposeHost.texts().toString(), shows("۲ از ۳ ذخیره شد"))
        // Three taps up and one down leave user 1 with two votes for candidate 71.
        assertEquals(listOf("1:71:2"), allocations())
    }

    @Test
    fun `a guest's ballot is kept on the device and sent once signed in`() {
        open()
        assertTrue(shows("کوه‌های مه"))
        ComposeHost.tap("یک رأی بیشتر")
        ComposeHost.tap("ورود و ذخیره")
        // The draft is stored on the device as round 7, then candidate 71 with one vote. Nothing
        // has reached the server yet.
        assertEquals("7|71:1", GuestVoteDraftStore().pref.get())
        assertTrue(allocations().isEmpty())
        signIn("09121112233")
        assertTrue(ComposeHost.texts().toString(), shows("وارد شدید و رأی ذخیره شد"))
        assertEquals(listOf("1:71:1"), allocations())
        // Sending the draft after sign-in empties the stored preference.
        assertEquals("", GuestVoteDraftStore().pref.get())
    }

    @Test
    fun `a past round shows its winner and the candidates ranked`() {
        open(6)
        assertTrue(ComposeHost.texts().toString(), shows("برنده‌ی دور ۶"))
        val texts = ComposeHost.texts()
        assertTrue(texts.toString(), "۵۲٪ رأی‌ها" in texts)
        // Past results are listed by rank, first before second before third.
        assertTrue(texts.indexOf("۱. باغبان ماه") < texts.indexOf("۲. جزیره‌ی نمک"))
        assertTrue(texts.indexOf("۲. جزیره‌ی نمک") < texts.indexOf("۳. قطار نیمه‌شب"))
    }

    @Test
    fun `candidates tied in votes rank by their order`() {
        // Swaps the order values of two round-6 candidates and raises the one that had 38 votes to
        // 58, so the two are tied.
        val seed = File("stubs/backend/seed.json").readText()
            .replace("\"order\": 2, \"votes\": 58", "\"order\": 3, \"votes\": 58")
            .replace("\"order\": 3, \"votes\": 38", "\"order\": 2, \"votes\": 58")
        BackendStandIn.start(seed = File.createTempFile("seed", ".json").apply { writeText(seed) })
        open(6)
        // At equal votes the lower order value ranks higher, so the candidate now holding order 2
        // is second.
        assertTrue(ComposeHost.texts().toString(), shows("۲. قطار نیمه‌شب"))
        assertTrue(shows("۳. جزیره‌ی نمک"))
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    fun `a link to the queue scrolls the round down to the translation queue`() {
        // The method-level config gives a 700dp-high screen, so scrolling to the queue pushes the
        // first candidate out of the composed list.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Navigator(VoteRoundScreen(null, true)) }
        assertTrue(ComposeHost.texts().toString(), shows("شمشیرزن کاغذی"))
        assertTrue(ComposeHost.waitUntil { "کوه‌های مه" !in ComposeHost.texts() })
    }

    @Test
    fun `between rounds a voter turns the open alert off and opens the last result`() {
        val seed = Json.parseToJsonElement(File("stubs/backend/seed.json").readText()).jsonObject
        val polls = Json.parseToJsonElement("""[{"id": 8, "round_number": 8, "state": "upcoming", "last_result_round_id": 6}]""")
        // Replaces the seed's polls with a single upcoming round 8 whose last result is round 6,
        // which puts the screen between rounds.
        BackendStandIn.start(seed = File.createTempFile("seed", ".json").apply { writeText(JsonObject(seed + ("polls" to polls)).toString()) })
        signIn("09121112233")
        open()
        assertTrue(ComposeHost.texts().toString(), shows("در حال ترجمه: باغبان ماه"))
        ComposeHost.tap("وقتی رأی‌گیری باز شد خبرم کن")
        // Turning the alert off sets the vote key to false in the prefs of the server's first
        // alerts_state row.
        assertTrue(ComposeHost.waitUntil { BackendStandIn.rows("alerts_state")[0]["prefs"]!!.jsonObject["vote"].toString() == "false" })
        ComposeHost.tap("نتیجه‌ی دور قبل")
        assertTrue(shows("برنده‌ی دور ۶"))
    }

    @Test
    fun `saving answers over budget, closed and failed as the backend does`() {
        signIn("09121112233")
        val api = VoteApiClient()
        runBlocking {
            // Two plus two votes exceeds the budget, and the refusal returns the budget of 3.
            assertEquals(SaveResult.OverBudget(3), api.saveAllocation(7, mapOf(71L to 2, 72L to 2)))
            // Round 6 is finished, so saving to it is refused as Closed.
            assertEquals(SaveResult.Closed, api.saveAllocation(6, mapOf(61L to 1)))
            // The zero count for candidate 73 is left out of the saved allocation.
            val saved = api.saveAllocation(7, mapOf(72L to 1, 73L to 0)) as SaveResult.Saved
            assertEquals(listOf(AllocationDto(72, 1)), saved.round.myAllocation)
            // The saved round carries candidate 72's updated total.
            assertEquals(42, saved.round.candidates.first { it.id == 72L }.votes)
            BackendStandIn.stop()
            // With the server stopped, the call yields Failed rather than throwing.
            assertTrue(api.saveAllocation(7, mapOf(72L to 1)) is SaveResult.Failed)
        }
    }

    @Test
    fun `time left counts days and hours, hours, under an hour, and nothing once past`() {
        val now = Instant.parse("2025-05-01T10:00:00Z")
        // 2 days and 4 h 30 min remain, reported as 2 days and 4 hours, so the minutes are
        // dropped.
        assertEquals(TimeLeft.DaysHours(2, 4), tpslu.timeLeft("2025-05-03T14:30:00Z", now))
        // A +00:00 offset parses as well, and 5 h 10 min gives 5 hours.
        assertEquals(TimeLeft.Hours(5), tpslu.timeLeft("2025-05-01T15:10:00+00:00", now))
        // 59 minutes counts as under an hour.
        assertEquals(TimeLeft.UnderAnHour, tpslu.timeLeft("2025-05-01T10:59:00Z", now))
        // A time already past, or a null end, gives null.
        assertNull(tpslu.timeLeft("2025-05-01T09:00:00Z", now))
        assertNull(tpslu.timeLeft(null, now))
    }
}
