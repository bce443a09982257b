package eu.kanade.tachiyomi.ui.manga

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MangaScreenTest {
    @After
    fun stop() = BackendStandIn.stop()

    /** Starts the stand-in and opens a manga saved from a listing row with its title only; the screen fetches the rest; its id. */
    private fun openListedManga(): Long {
        BackendStandIn.start()
        val id = runBlocking {
            Injekt.get<NetworkToLocalManga>()(
                SManga.create().apply { url = "/manga/1/"; title = "باغبان ماه" }.toDomainManga(7000L),
            ).id
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Navigator(MangaScreen(id)) { CurrentScreen() }
        }
        return id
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
        assertTrue(ComposeHost.texts().toString(), ComposeHost.texts().none { "[RATING" in it })
        // The backend keeps chapter 3 locked for a guest.
        assertTrue(ComposeHost.texts().toString(), shows("برای خواندن وارد شوید"))
        // It shows that cue in place of its scanlator; the free chapters keep theirs.
        assertEquals(2, ComposeHost.texts().count { it == "گروه ترجمه" })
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
        assertTrue(runBlocking { Injekt.get<GetFavorites>().await() }.isEmpty())

        Injekt.get<AuthPreferences>().authToken().set("seed-token")
        ComposeHost.tap(follow)
        assertTrue(ComposeHost.waitUntil { runBlocking { Injekt.get<GetFavorites>().await() }.any { it.id == id } })
        assertTrue(runBlocking { Injekt.get<GetLibraryManga>().await() }.any { it.manga.id == id })
        assertTrue(ComposeHost.texts().none { "دنبال کردن باغبان ماه" in it })
    }
}
