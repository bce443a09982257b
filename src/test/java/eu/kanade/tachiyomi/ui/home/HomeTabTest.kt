/*
 * Runs the Home tab end to end on a tall Robolectric activity. Before every test BackendStandIn
 * serves paidSeed() and the network reads as online. Tests that need it sign in through
 * AuthApiClient, or seed the app's database with a followed, partly read manga, before show()
 * composes HomeTab. show() wraps the tab in a Navigator with a deep-link handler that records
 * links. Assertions poll the shown texts and inspect the navigator, started activities,
 * preferences and BackendStandIn's recorded calls.
 */
package eu.kanade.tachiyomi.ui.home

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import backend.BackendStandIn
import backend.paidSeed
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import ir.garbenex.auth.AuthApiClient
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.deeplink.DeepLinkHandler
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.home.HomePreferences
import ir.garbenex.translation.TranslationPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.model.MangaUpdate
import tachiyomi.domain.manga.repository.MangaRepository
import tachiyomi.domain.source.model.StubSource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The Home tab's community feed over the backend stand-in and the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class HomeTabTest {
    /**
     * Reassigned from the Navigator content lambda on each show(), so it refers to the latest
     * composition.
     */
    private lateinit var navigator: Navigator
    /**
     * Kept so tests can read the activities it started and its filesDir.
     */
    private lateinit var activity: ComponentActivity
    /**
     * Holds every link given to the DeepLinkHandler that show() provides, in order. It is never
     * cleared, so it collects all links of the test.
     */
    private val links = mutableListOf<String>()

    private class TabScreen : Screen() {
        @Composable
        override fun Content() = HomeTab.Content()
    }

    @Before
    fun start() {
        // paidSeed() makes the account that signIn() uses a paying supporter.
        BackendStandIn.start(seed = paidSeed())
        online()
    }

    @After
    fun stop() = BackendStandIn.stop()

    /**
     * Gives the active network the internet capability through Robolectric's shadows. The offline
     * cases below pass a fresh ShadowNetworkCapabilities with no capability instead.
     */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun signIn() = runBlocking {
        val auth = AuthApiClient()
        // Completes the OTP sign-in with the devCode returned by requestOtp, and asserts that
        // verification succeeded.
        assertTrue(auth.verifyOtp("09125556677", auth.requestOtp("09125556677").devCode!!).ok)
    }

    private fun local(id: Long, title: String) = runBlocking {
        // Saves, or finds, a manga with url /manga/id/ under source 7000. A later call with the
        // same id returns the stored row, which aBackendMangaIsSavedAndOpened uses with an empty
        // title to read back the saved one.
        Injekt.get<NetworkToLocalManga>()(SManga.create().apply { url = "/manga/$id/"; this.title = title }.toDomainManga(7000L))
    }

    /** A followed manga with two chapters whose first was read (and is in the reading history); the second's id. */
    private fun readFirstChapter(): Long = runBlocking {
        val manga = local(9, "دفترچه‌ی باد")
        // Followed a minute before its chapters came, so they count as updates (fetched after it was added).
        Injekt.get<MangaRepository>().update(MangaUpdate(id = manga.id, favorite = true, dateAdded = System.currentTimeMillis() - 60_000))
        val chapters = (1..2).map { n -> SChapter.create().apply { url = "/chapters/$n/"; name = "فصل $n"; chapter_number = n.toFloat() } }
        Injekt.get<SyncChaptersWithSource>().await(chapters, manga, StubSource(7000L, "fa", "Garbenex"))
        // Sorting by chapter number makes first chapter 1 and second chapter 2, whatever order the
        // repository returns.
        val (first, second) = Injekt.get<GetChaptersByMangaId>().await(manga.id).sortedBy { it.chapterNumber }
        Injekt.get<UpdateChapter>().await(ChapterUpdate(id = first.id, read = true))
        // Opens the app's tachiyomi.db directly and inserts a history row for chapter 1, read now
        // with time_read 0. This gives the manga its entry in the reading history.
        val db = RuntimeEnvironment.getApplication().getDatabasePath("tachiyomi.db").path
        SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("INSERT INTO history(chapter_id, last_read, time_read) VALUES (?, ?, 0)", arrayOf<Any>(first.id, System.currentTimeMillis()))
        }
        // Returns chapter 2's id, the next unread chapter, which the continue-reading test expects
        // in the reader intent.
        second.id
    }

    private fun show() {
        // A new Home, as on a new start: the tab's model from an earlier show goes.
        ScreenModelStore.onDispose(HomeTab)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalDeepLinkHandler provides DeepLinkHandler { links += it }) {
                Navigator(TabScreen()) {
                    navigator = it
                    CurrentScreen()
                }
            }
        }
    }

    /**
     * Same substring match as in the Browse tests. Checks written as text in ComposeHost.texts()
     * match whole entries instead.
     */
    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun aReturningSupporterSeesEachModule() {
        signIn()
        readFirstChapter()
        show()
        for (text in listOf(
            "علی", // the greeting
            "نامه‌هایی به زمستان", "دور هفتم: ترجمه‌ی بعدی را انتخاب کنید", // the full release and the open round
            "از همراهی‌تان در این ماه ممنونیم.", // the team note
            "فصل سوم باغبان ماه منتشر شد", // the news rail
            "دیوار حامیان", "۲ حامی", // the supporters wall
            "ادامه‌ی خواندن", "دفترچه‌ی باد", // continue reading
            "شمشیرزن کاغذی", // the fresh rail
            "دنبال‌شده‌ها", "امروز، فصل ۱ تا ۲", // the followed updates
            "معمایی", // a for-you row
        )) assertTrue("$text: " + ComposeHost.texts(), shows(text))
    }

    @Test
    fun aFailedModuleShowsItsErrorAndRetriesAlone() {
        signIn()
        readFirstChapter()
        // Only the next team-note request fails, so the retry below gets the note while the other
        // modules load normally.
        BackendStandIn.failNext("/notifications/team-note/")
        show()
        assertTrue(ComposeHost.texts().toString(), shows("یادداشت تیم بار نشد"))
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("تلاش دوباره")
        assertTrue(shows("از همراهی‌تان در این ماه ممنونیم."))
        assertFalse("یادداشت تیم بار نشد" in ComposeHost.texts())
    }

    @Test
    fun continueReadingOpensTheNextChapterOrTheManga() {
        signIn()
        val next = readFirstChapter()
        show()
        assertTrue(shows("ادامه‌ی خواندن"))
        // With chapter 1 read, tapping the manga under continue reading should start
        // ReaderActivity for chapter 2.
        ComposeHost.tap("دفترچه‌ی باد")
        var intent: Intent? = null
        // Robolectric removes the intent when nextStartedActivity is read, so it is saved into
        // intent on the poll that finds it.
        assertTrue(ComposeHost.waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        assertEquals(ReaderActivity::class.java.name, intent?.component?.className)
        assertEquals(next, intent!!.getLongExtra("chapter", 0))
        // With every chapter read it opens the manga instead.
        runBlocking { Injekt.get<UpdateChapter>().await(ChapterUpdate(id = next, read = true)) }
        ComposeHost.tap("دفترچه‌ی باد")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
        // The manga id carried by the reader intent must match the MangaScreen opened now.
        assertEquals(intent!!.getLongExtra("manga", 0), (navigator.lastItem as MangaScreen).mangaId)
    }

    @Test
    fun theGuestCardSignsInOrIsDismissedForAWeek() {
        show()
        assertTrue(ComposeHost.texts().toString(), shows("وارد شوید"))
        ComposeHost.tap("ورود")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is AuthFlowScreen })
        // Coming back from the sign-in flow leaves the card shown; only the close button dismisses
        // it.
        navigator.pop()
        assertTrue(shows("وارد شوید"))
        ComposeHost.tap("بستن")
        assertTrue(ComposeHost.waitUntil { "وارد شوید" !in ComposeHost.texts() })
        // Reads the dismissal time under its raw key in the HomePreferences store; it must lie
        // within a minute of now.
        val dismissed = Injekt.get<HomePreferences>().store.getLong("__APP_STATE_home_guest_card_dismissed_at", 0L)
        assertTrue(System.currentTimeMillis() - dismissed.get() < 60_000)
        // A new Home within the week keeps it hidden; after the week it shows again.
        show()
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        assertFalse("وارد شوید" in ComposeHost.texts())
        // Moves the dismissal eight days back, past the week, so the next show() brings the card
        // back.
        dismissed.set(System.currentTimeMillis() - 8 * 24 * 3600_000L)
        show()
        assertTrue(shows("وارد شوید"))
    }

    @Test
    fun offlineHomeRefreshesOnceBackOnline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object with no internet capability makes the network read as offline
        // before show().
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        show()
        assertTrue(ComposeHost.texts().toString(), shows("آفلاین هستید"))
        assertFalse("فصل سوم باغبان ماه منتشر شد" in ComposeHost.texts())
        online()
        // Once online again, the retry tap must load the feed and remove the offline notice.
        ComposeHost.tap("تلاش دوباره")
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        assertFalse("آفلاین هستید" in ComposeHost.texts())
    }

    @Test
    fun linksOpenThroughTheDeepLinkHandler() {
        show()
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("فصل سوم باغبان ماه منتشر شد")
        ComposeHost.tap("رأی بدهید")
        // Both taps go to the handler in tap order: the news item's article link first, then the
        // vote link.
        assertEquals(listOf("garbenex://article/moon-gardener-ch3", "garbenex://vote/current"), links)
    }

    @Test
    fun openingTheFullReleaseMarksItOpened() {
        show()
        assertTrue(shows("انتشار کامل"))
        ComposeHost.tap("شروع خواندن")
        // Starting the full release sends its manga link to the handler. It also hides the
        // full-release card and stores 14 in openedFullReleases.
        assertEquals(listOf("garbenex://manga/letters-to-winter"), links)
        assertTrue(ComposeHost.waitUntil { "انتشار کامل" !in ComposeHost.texts() })
        assertEquals(setOf("14"), TranslationPreferences().openedFullReleases().get())
    }

    @Test
    fun aBackendMangaIsSavedAndOpened() {
        show()
        assertTrue(shows("تازه‌ها"))
        ComposeHost.tap("شمشیرزن کاغذی")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
        // local(3, "") finds the row the tap saved, so the opened screen's id and the stored title
        // both come from that row.
        assertEquals(local(3, "").id, (navigator.lastItem as MangaScreen).mangaId)
        assertEquals("شمشیرزن کاغذی", local(3, "").title)
    }

    @Test
    fun aSupportersDownloadShowsInTheQueueAndOnTheShelfAndReadsOffline() {
        signIn()
        val manga = local(1, "باغبان ماه")
        runBlocking { Injekt.get<MangaRepository>().update(MangaUpdate(id = manga.id, favorite = true)) }
        // Paused so that queued chapters wait in the queue until the resume tap below.
        val downloads = Injekt.get<DownloadManager>().apply { pause() }
        show()
        navigator.push(MangaScreen(manga.id))
        assertTrue(shows("۳ از ۱۲"))
        // Rows run from the last chapter: each tap queues the next one down; a cancel takes chapter 3 off again.
        val cancels = { n: Int -> ComposeHost.waitUntil { ComposeHost.texts().count { it == "لغو" } == n } }
        // cancels(n) waits until exactly n shown texts equal the cancel label, one for each queued
        // chapter.
        for (n in 1..3) {
            ComposeHost.tap("دانلود")
            assertTrue(cancels(n))
        }
        ComposeHost.tap("لغو")
        assertTrue(cancels(2))
        // Chapter 2's page list fails: its download leaves nothing counted, and a toast names it.
        BackendStandIn.failNext("/chapters/102/pages/")
        navigator.push(DownloadQueueScreen)
        assertTrue(shows("فصل ۱: بذر نقره‌ای"))
        assertFalse("فصل ۳: شکوفه" in ComposeHost.texts())
        // Drains the calls recorded so far, so the count below sees only the calls made during the
        // download run.
        BackendStandIn.takeCalls()
        // Resumes the paused queue only after failNext is armed, so chapter 2's page-list request
        // fails once when the queue reaches it.
        ComposeHost.tap("ادامه")
        assertTrue(shows("دانلودی نیست"))
        assertEquals("خطا در دانلود: فصل ۲: شب بی‌ماه", ShadowToast.getTextOfLatestToast())
        // Only chapter 1 counts as downloaded. Its three pages lie under downloads, then the
        // source id, the manga id and the chapter id.
        assertEquals(1, downloads.getDownloadCount(manga))
        val chapter = runBlocking { Injekt.get<GetChaptersByMangaId>().await(manga.id) }.first { it.url == "/chapters/101/" }
        assertEquals(3, File(activity.filesDir, "downloads/7000/${manga.id}/${chapter.id}").list()!!.size)
        // The page list and the three images carried the header.
        assertEquals(4, BackendStandIn.takeCalls().count { "/101/" in it && it.endsWith(" 200 X-Garbenex-Download: 1") })
        navigator.pop()
        assertTrue(shows("دانلودشده"))

        // Offline, with the stand-in gone.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The same offline switch as in offlineHomeRefreshesOnceBackOnline. With BackendStandIn
        // stopped as well, everything that follows must come from local data and files.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        BackendStandIn.stop()
        show()
        assertTrue(shows("دانلودشده‌ها"))
        ComposeHost.tap("باغبان ماه")
        assertTrue(ComposeHost.waitUntil { "دانلودشده" in ComposeHost.texts() })
        ComposeHost.tap("فصل ۱: بذر نقره‌ای")
        assertTrue(ComposeHost.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // Builds ReaderActivity through Robolectric from the intent the chapter tap started. The
        // reader then has to show the page counter for the three downloaded pages.
        Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(ComposeHost.texts().toString(), shows("۱ / ۳"))
    }
}
