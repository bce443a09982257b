/*
 * Opens MangaScreen for a manga saved locally with only a url and a title, against BackendStandIn,
 * and checks what the screen fetches and what its controls do: locked chapters, downloads, follow
 * and sign-in, the cover dialog and the new-chapters card. openListedMangaIn starts the backend
 * itself, so each test opens its manga through it, and stop() stops the backend after every test.
 * PendingActionHost is composed beside the navigator so that actions resumed after sign-in can
 * show their banner. Results are checked on screen with ComposeHost and in storage through Injekt
 * interactors and shadow intents.
 */
package eu.kanade.tachiyomi.ui.manga

import ir.garbenex.auth.requestCode
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.auth.PendingActionHost
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MangaScreenTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Starts the stand-in and opens a manga saved from a listing row with its title only; the screen fetches the rest; its id. */
    private fun openListedManga(): Long = openListedMangaIn().first

    /** As [openListedManga], with the activity that shows it; the app's banner of resumed sign-in actions over it. */
    private fun openListedMangaIn(): Pair<Long, ComponentActivity> {
        // Started here rather than in a @Before method; stop() after each test shuts it down.
        BackendStandIn.start()
        val id = runBlocking {
            // Inserts the manga with only a url and a title, so every other detail shown must come
            // from the screen's own fetch.
            Injekt.get<NetworkToLocalManga>()(
                SManga.create().apply { url = "/manga/1/"; title = "باغبان ماه" }.toDomainManga(7000L),
            ).id
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Navigator(MangaScreen(id)) { CurrentScreen() }
            PendingActionHost()
        }
        // Until the translation status comes in, the rows below it still move.
        assertTrue(ComposeHost.texts().toString(), shows("۳ از ۱۲"))
        // Returns the local id together with the activity, for tests that need its window,
        // resolver or started activities.
        return id to activity
    }

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun aMangaFromAListingShowsItsDetailsAndChaptersFromTheBackend() {
        openListedManga()
        assertTrue(ComposeHost.texts().toString(), shows("فصل ۳: شکوفه"))
        assertTrue(shows("فصل ۱: بذر نقره‌ای"))
        assertTrue(shows("پسری از باغی نگهداری"))
        assertTrue(shows("عاشقانه"))
        assertTrue(shows("Haru Minase"))
        // No rendered text may still contain the bracketed marker.
        assertTrue(ComposeHost.texts().toString(), ComposeHost.texts().none { "[RATING" in it })
        // The backend keeps chapter 3 locked for a guest.
        assertTrue(ComposeHost.texts().toString(), shows("برای خواندن وارد شوید"))
        // It shows that cue in place of its scanlator; the free chapters keep theirs.
        assertEquals(2, ComposeHost.texts().count { it == "گروه ترجمه" })
    }

    @Test
    fun aGuestsDownloadTapOffersTheSupporterPlans() {
        openListedManga()
        // Once chapter 3 shows locked, the rows stay put.
        assertTrue(shows("برای خواندن وارد شوید"))
        ComposeHost.tap("دانلود")
        assertTrue(ComposeHost.texts().toString(), shows("یک‌ماهه"))
        // The queue stays empty, because a guest's tap opens the plans instead of downloading.
        assertTrue(Injekt.get<DownloadManager>().queueState.value.isEmpty())
    }

    @Test
    fun theFollowSwitchAsksAGuestToSignInAndPutsASignedInReadersMangaInTheLibrary() {
        val id = openListedManga()
        val follow = "دنبال کردن ترجمه"
        assertTrue(shows(follow))
        ComposeHost.tap(follow)
        assertTrue(ComposeHost.texts().toString(), shows("دنبال کردن باغبان ماه"))
        ComposeHost.tap("فعلاً نه")
        assertTrue(ComposeHost.waitUntil { ComposeHost.texts().none { "دنبال کردن باغبان ماه" in it } })
        // Declining the prompt leaves the favorites empty.
        assertTrue(runBlocking { Injekt.get<GetFavorites>().await() }.isEmpty())

        // Setting a token directly signs the reader in without the sign-in flow, so the same tap
        // now follows the manga.
        Injekt.get<AuthPreferences>().authToken().set("seed-token")
        ComposeHost.tap(follow)
        assertTrue(ComposeHost.waitUntil { runBlocking { Injekt.get<GetFavorites>().await() }.any { it.id == id } })
        // The manga must be a favorite and also be returned by the library query.
        assertTrue(runBlocking { Injekt.get<GetLibraryManga>().await() }.any { it.manga.id == id })
        assertTrue(ComposeHost.texts().none { "دنبال کردن باغبان ماه" in it })
    }

    @Test
    fun aGuestsFollowGoesThroughOnceSignedInFromTheSheet() {
        val id = openListedManga()
        assertTrue(shows("دنبال کردن ترجمه"))
        ComposeHost.tap("دنبال کردن ترجمه")
        assertTrue(shows("دنبال کردن باغبان ماه"))
        ComposeHost.tap("ورود")
        ComposeHost.type(requestCode("09121112233"))
        ComposeHost.tap("تأیید")
        // After the code is confirmed, the pending follow goes through and its banner offers the
        // library.
        assertTrue(shows("رفتن به کتابخانه"))
        ComposeHost.tap("رفتن به کتابخانه")
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه دنبال شد"))
        assertTrue(runBlocking { Injekt.get<GetLibraryManga>().await() }.any { it.manga.id == id })
    }

    @Test
    fun theCoverDialogSharesSavesAndSetsACustomCover() {
        val (id, activity) = openListedMangaIn()
        ComposeHost.tap("جلد")
        // Reads the cover bytes from the stored thumbnail url, to compare with the shared, saved
        // and custom copies below.
        val cover = URL(runBlocking { Injekt.get<GetManga>().await(id) }!!.thumbnailUrl).readBytes()
        ComposeHost.tap("اشتراک‌گذاری")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(ComposeHost.waitUntil { app.peekNextStartedActivity() != null })
        // The share is wrapped in a chooser, so the ACTION_SEND intent is read from EXTRA_INTENT.
        val send = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Another app reads it through the app's provider, not by a file path.
        assertEquals("content", shared.scheme)
        // The content uri resolves through the activity's resolver to the same bytes as the cover.
        assertArrayEquals(cover, activity.contentResolver.openInputStream(shared)!!.readBytes())

        ComposeHost.tap("ذخیره")
        assertEquals("جلد ذخیره شد", ShadowToast.getTextOfLatestToast())
        // single() requires exactly one file in that pictures folder after the save.
        val saved = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "مانگاخوان").listFiles()!!.single()
        assertArrayEquals(cover, saved.readBytes())

        ComposeHost.tap("ویرایش جلد")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picked = File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Returns a picked file to the pending activity result, as a picker app would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(ComposeHost.texts().toString(), shows("حذف"))
        // The picked bytes are now in the manga's custom cover file; removing the custom cover
        // deletes that file again.
        assertArrayEquals(byteArrayOf(1, 2, 3), customCoverFile(activity, id).readBytes())
        ComposeHost.tap("حذف")
        assertTrue(ComposeHost.waitUntil { "حذف" !in ComposeHost.texts() })
        assertFalse(customCoverFile(activity, id).exists())
    }

    @Test
    fun theHeadersTickAndTheNewChaptersCardOpenTheNextUnreadChapterAndNoneOnceAllAreRead() {
        val id = openListedManga()
        // Sorted by chapter number, so index 0 is the lowest-numbered chapter.
        val chapters = runBlocking { Injekt.get<GetChaptersByMangaId>().await(id) }.sortedBy { it.chapterNumber }
        // Marks one chapter read directly in the database. The screen has to reflect the change by
        // itself, which is why the checks that follow wait.
        val read = { n: Int -> runBlocking { Injekt.get<UpdateChapter>().await(ChapterUpdate(chapters[n].id, read = true)) } }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertFalse(ComposeHost.texts().any { "فصل تازه" in it })
        // With the first of three read, the two after it count as new, and two are enough for the
        // card to show.
        read(0)
        // Past the furthest one read, chapters show as new; with two of them, the card too.
        assertTrue(shows("جدید"))
        assertTrue(shows("۲ فصل تازه"))
        ComposeHost.tap("ادامه")
        // Both the card and the tick open the reader at the next unread chapter, passed as the
        // "chapter" extra; -1 would mean the extra is missing.
        assertEquals(chapters[1].id, app.nextStartedActivity.getLongExtra("chapter", -1))
        // The header's tick, at its row's end, below the card.
        ComposeHost.tap(360f, 622f)
        assertEquals(chapters[1].id, app.nextStartedActivity.getLongExtra("chapter", -1))
        read(1)
        // After the second is read only one chapter is new, so the card goes.
        assertTrue(ComposeHost.waitUntil { ComposeHost.texts().none { "فصل تازه" in it } })
        read(2)
        // With all three read, no chapter is marked new.
        assertTrue(ComposeHost.waitUntil { "جدید" !in ComposeHost.texts() })
        ComposeHost.tap(360f, 560f)
        // Tapping the tick with nothing left unread starts no activity.
        assertNull(app.nextStartedActivity)
    }
}
