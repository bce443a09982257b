/*
 * Drives the reader end to end under Robolectric, in a Persian locale on a 400×800dp screen. Each
 * test first calls read. It starts BackendStandIn, stores a listed manga locally, opens that
 * manga's screen and taps a chapter, then builds ReaderActivity from the intent the tap started.
 * After that, tests tap screen regions or labels through ComposeHost and check one or more of
 * these: the visible texts, the local database through Injekt interactors, the rows BackendStandIn
 * recorded, or the chapter cache on disk. stop shuts the backend down after every test, so each
 * test gets a fresh one through read.
 */
package eu.kanade.tachiyomi.ui.reader

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import ir.garbenex.ads.AdManager
import ir.garbenex.ads.AdsConfigClient
import ir.garbenex.analytics.EventClient
import ir.tapsell.sdk.Tapsell
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fa-w400dp-h800dp")
class ReaderTest {
    @After
    fun stop() = BackendStandIn.stop()

    /**
     * The match is on a substring of any shown text, so a label inside a longer string also
     * counts. The wait's Boolean is returned for assertTrue.
     */
    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    /** Starts the stand-in, saves manga 1 from a listing row and opens [chapter] from its screen in the reader; the manga's id. */
    private fun read(chapter: String): Long {
        BackendStandIn.start()
        val id = runBlocking {
            // NetworkToLocalManga stores the manga and returns its local row. That row's id is
            // what MangaScreen loads and what the chapter queries later use.
            Injekt.get<NetworkToLocalManga>()(SManga.create().apply { url = "/manga/1/"; title = "باغبان ماه" }.toDomainManga(7000L)).id
        }
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { Navigator(MangaScreen(id)) { CurrentScreen() } }
        // The tap below can only land on the chapter row once that row has been composed.
        assertTrue(shows(chapter))
        // The translation status above the chapters comes in later and moves them: tap once it shows.
        assertTrue(shows("۳ از ۱۲"))
        ComposeHost.tap(chapter)
        // The chapter tap only records a started intent, so the reader activity has to be built
        // from that intent by hand. Without this line, the manga screen would stay the only thing
        // shown.
        Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        // The message argument prints every shown text if the counter for page 1 of 3 never
        // appears.
        assertTrue(ComposeHost.texts().toString(), shows("۱ / ۳"))
        return id
    }

    @Test
    fun aChapterTappedOnTheMangaScreenShowsItsPagesRecordsItReadAndLeadsToTheNext() {
        // Chapter 1's backend url is /chapters/101/, which the database check below looks up.
        val id = read("فصل ۱: بذر نقره‌ای")
        // Right to left, the page ahead is on the left: a tap on the left third turns to it.
        ComposeHost.tap(50f, 400f)
        // Two taps on the left third move from page 1 to page 3.
        ComposeHost.tap(50f, 400f)
        assertTrue(shows("۳ / ۳"))
        // first queries the database again on each call, so the wait below sees rows written after
        // the page turns.
        val first = { runBlocking { Injekt.get<GetChaptersByMangaId>().await(id) }.first { it.url == "/chapters/101/" } }
        // lastPageRead counts from zero: page 3 of 3 is stored as 2.
        assertTrue(ComposeHost.waitUntil { first().read && first().lastPageRead == 2L })
        // Home's continue shelf reads the history.
        assertTrue(runBlocking { Injekt.get<GetHistory>().subscribe("").first() }.any { it.chapterId == first().id })

        // One more forward tap past the last page moves on to the next chapter, back at page 1 of
        // 3.
        ComposeHost.tap(50f, 400f)
        assertTrue(shows("۱ / ۳"))
        // A tap in the middle third (x=200 of 400) brings up the reader's bars, whose texts name
        // chapter 2.
        ComposeHost.tap(200f, 400f)
        assertTrue(ComposeHost.texts().toString(), shows("فصل ۲: شب بی‌ماه"))
    }

    @Test
    fun aPageReportWaitsForACategoryAndReachesTheBackend() {
        read("فصل ۱: بذر نقره‌ای")
        // The middle tap opens the bars, which hold the page report entry.
        ComposeHost.tap(200f, 400f)
        ComposeHost.tap("گزارش مشکل این صفحه")
        // Sending before a category is chosen must not reach the backend, as the empty check after
        // the category tap shows.
        ComposeHost.tap("ارسال گزارش")
        ComposeHost.tap("حروف‌چینی بد")
        assertTrue(BackendStandIn.rows("image_reports").isEmpty())
        ComposeHost.tap("ارسال گزارش")
        assertTrue(ComposeHost.texts().toString(), shows("گزارش شد، ادامه دهید"))
        val report = BackendStandIn.rows("image_reports").single()
        // The report names backend chapter 101, the first page as index 0, and the chosen category
        // by its key.
        assertEquals(listOf("101", "0", "bad_typesetting"), listOf("chapter", "page_index", "category").map { report[it]!!.jsonPrimitive.content })
    }

    @Test
    fun movingPastTheAdsFrequencyOfChaptersAsksForAnInterstitialAndTheNextChapterStillOpens() {
        read("فصل ۱: بذر نقره‌ای")
        // The ads config comes from the backend, so AdManager follows the frequency the backend
        // sets.
        AdManager.config = runBlocking { AdsConfigClient().loadAdsConfig() }
        // The chapter count is reset so the moves below start from zero, whatever earlier tests
        // left in this shared object.
        AdManager.chaptersSinceInterstitial = 0
        // Draining the recorded ad calls here leaves only the calls made by the two moves below to
        // compare.
        Tapsell.takeCalls()
        ComposeHost.tap(200f, 400f)
        ComposeHost.tap("فصل بعد")
        assertTrue(shows("۱ / ۳"))
        // The first move to the next chapter stays under the frequency and asks for no ad.
        assertTrue(Tapsell.takeCalls().isEmpty())
        ComposeHost.tap(200f, 400f)
        ComposeHost.tap("فصل بعد")
        // The second move asks for an interstitial, gets no ad, and still opens the following
        // chapter, which shows its locked message.
        assertTrue(ComposeHost.texts().toString(), shows("این فصل قفل است"))
        assertEquals(listOf("request reader-interstitial: no ad"), Tapsell.takeCalls())
    }

    @Test
    fun openingAChapterSendsChapterOpenToTheBackend() {
        read("فصل ۲: شب بی‌ماه")
        // Queued events are sent at once, so the wait below need not outlast the client's own send
        // schedule.
        EventClient.flushNow()
        assertTrue(
            ComposeHost.waitUntil {
                // Chapter 2 is backend chapter 102, which appears quoted in the event's props.
                BackendStandIn.rows("events").any { it["name"]?.jsonPrimitive?.content == "chapter_open" && it["props"].toString().contains("\"102\"") }
            },
        )
    }

    @Test
    fun theReaderSettingsPageNumberSwitchHidesTheCounter() {
        read("فصل ۱: بذر نقره‌ای")
        val settings = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The settings screen opens in a second activity, while the reader activity stays alive.
        settings.get().setContent { Navigator(SettingsScreen(SettingsScreen.Destination.Reader)) }
        assertTrue(shows("نمایش شماره‌ی صفحه"))
        ComposeHost.tap("نمایش شماره‌ی صفحه")
        // The settings activity is taken down after the switch is flipped.
        settings.pause().stop().destroy()
        // This is an exact match on a whole text, not a substring check: the counter for page 1 of
        // 3 must be gone from the reader.
        assertTrue(ComposeHost.waitUntil { "۱ / ۳" !in ComposeHost.texts() })
    }

    @Test
    fun thePagesReadOnlineAreKeptInTheChapterCacheThatTheDataPageClears() {
        read("فصل ۱: بذر نقره‌ای")
        ComposeHost.tap(50f, 400f)
        // One forward tap shows page 2 of 3.
        assertTrue(shows("۲ / ۳"))
        val dir = Injekt.get<ChapterCache>().diskCache.directory
        // Two pages have been viewed, so two files are expected in the cache directory.
        assertTrue(ComposeHost.waitUntil { dir.listFiles()?.size == 2 })
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { Navigator(SettingsScreen(SettingsScreen.Destination.DataAndStorage)) }
        assertTrue(shows("پاک کردن حافظه‌ی موقت"))
        ComposeHost.tap("پاک کردن حافظه‌ی موقت")
        // The toast reports the count of files it removed: two here.
        assertTrue(ComposeHost.waitUntil { ShadowToast.getTextOfLatestToast() == "۲ فایل پاک شد" })
        // The directory is checked after the toast, once the clearing has finished.
        assertEquals(0, dir.listFiles()!!.size)
    }
}
