/*
 * Drives the Library tab in a Robolectric activity. Each test saves manga through
 * NetworkToLocalManga, marks them favorite, hosts LibraryTab.Content in a Voyager Navigator, and
 * then reads and taps the rendered texts through ComposeHost.
 * LibraryTranslationFilter.translatingOnly is process-wide state, so it is reset before every
 * test. Only the translating-mode test starts BackendStandIn, and it stops it in a finally block.
 */
package eu.kanade.tachiyomi.ui.library

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.translation.LibraryTranslationFilter
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The Library tab over the followed manga in the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LibraryTabTest {
    /**
     * Captured from the Navigator's content lambda in show(), so a test can check which screen a
     * tap pushed; it is only set once show() has run.
     */
    private lateinit var navigator: Navigator

    /**
     * Wraps the tab's content in a Screen so a Navigator can host it as its root and push
     * MangaScreen on top of it.
     */
    private class TabScreen : Screen() {
        @Composable
        override fun Content() = LibraryTab.Content()
    }

    @Before
    fun start() {
        // Resets the global flag that the translating-mode tests set to true, so one test's mode
        // does not leak into the next.
        LibraryTranslationFilter.translatingOnly.value = false
    }

    /** Saves a backend manga and follows it, as the follow bell does; its local id. */
    private fun follow(id: Long, title: String): Long = runBlocking {
        val manga = SManga.create().apply {
            url = "/manga/$id/"
            this.title = title
        }.toDomainManga(7000L)
        // The returned id is the local row's id, and the tests that open a title compare
        // MangaScreen.mangaId against it. Marking it favorite next is what lets the Library query
        // list it.
        val local = Injekt.get<NetworkToLocalManga>()(manga).id
        Injekt.get<UpdateManga>().awaitUpdateFavorite(local, true)
        local
    }

    private fun show() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Navigator(TabScreen()) {
                navigator = it
                CurrentScreen()
            }
        }
    }

    /**
     * Polls until some rendered text contains the substring, so partial matches count; the result
     * is whether that happened before ComposeHost.waitUntil gave up.
     */
    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun listsTheFollowedMangaAndOpensOne() {
        val moon = follow(1, "باغبان ماه")
        follow(2, "فانوس آهنین")
        show()
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه"))
        assertTrue(shows("فانوس آهنین"))
        ComposeHost.tap("باغبان ماه")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
        assertEquals(moon, (navigator.lastItem as MangaScreen).mangaId)
    }

    @Test
    fun aSearchSentToTheTabFiltersByTitle() {
        follow(1, "باغبان ماه")
        follow(2, "فانوس آهنین")
        show()
        assertTrue(shows("فانوس آهنین"))
        // trySend reports success only if the channel takes the query at once. The tab filters
        // asynchronously, so the next lines wait rather than read the screen straight away.
        assertTrue(LibraryTab.queryEvent.trySend("باغبان").isSuccess)
        // Waits for the non-matching title to go before asserting that the matching one is still
        // listed, because both may show for a moment.
        assertTrue(ComposeHost.waitUntil { "فانوس آهنین" !in ComposeHost.texts() })
        assertTrue(shows("باغبان ماه"))
        assertFalse("فانوس آهنین" in ComposeHost.texts())
    }

    @Test
    fun translatingModeShowsTheFollowedTitlesBeingTranslated() {
        BackendStandIn.start()
        try {
            val moon = follow(1, "باغبان ماه")
            follow(2, "فانوس آهنین")
            // As the deep link and the chips set it.
            LibraryTranslationFilter.translatingOnly.value = true
            show()
            // In this mode the followed title that is translating shows the label from the
            // backend, and the other followed title is not listed.
            assertTrue(ComposeHost.texts().toString(), shows("۳ از ۱۲"))
            assertFalse("فانوس آهنین" in ComposeHost.texts())
            ComposeHost.tap("۳ از ۱۲")
            assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
            assertEquals(moon, (navigator.lastItem as MangaScreen).mangaId)
        } finally {
            BackendStandIn.stop()
        }
    }

    @Test
    fun theAllChipLeavesTranslatingMode() {
        follow(2, "فانوس آهنین")
        // Set before show() so the tab opens already in translating mode.
        LibraryTranslationFilter.translatingOnly.value = true
        show()
        assertTrue(shows("همه"))
        ComposeHost.tap("همه")
        assertTrue(shows("فانوس آهنین"))
        // Tapping the chip clears the global flag itself, not just the list on screen.
        assertFalse(LibraryTranslationFilter.translatingOnly.value)
    }
}
