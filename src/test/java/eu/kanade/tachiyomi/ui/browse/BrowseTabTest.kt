/*
 * Shows BrowseTab as the root of a Voyager Navigator on a tall Robolectric activity. It checks the
 * catalogue, genre and status filtering, search on reselect, error retry and opening a manga from
 * the seed. Assertions poll the displayed texts, and the captured navigator tells which screen is
 * on top. BackendStandIn is started before each test and stopped after it.
 */
package eu.kanade.tachiyomi.ui.browse

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import backend.BackendStandIn
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.util.Screen
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusFilter
import ir.garbenex.ui.search.GarbenexSearchScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.domain.manga.interactor.GetManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import kotlinx.coroutines.runBlocking

/** The Browse tab as the dock shows it, against the backend stand-in's seed catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class BrowseTabTest {
    /**
     * Set inside the Navigator's content lambda when show() composes, so it is valid only after
     * show().
     */
    private lateinit var navigator: Navigator

    /**
     * Wraps a Tab so it can be the Navigator's root Screen.
     */
    private class TabScreen(val tab: Tab) : Screen() {
        @Composable
        override fun Content() = tab.Content()
    }

    @Before
    fun start() {
        BackendStandIn.start()
        // Tabs are objects: drop the screen models and the status an earlier test left.
        ScreenModelStore.onDispose(BrowseTab)
        BrowseStatusFilter.status.value = BrowseStatus.ALL
    }

    @After
    fun stop() = BackendStandIn.stop()

    private fun show(tab: Tab) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Navigator(TabScreen(tab)) {
                navigator = it
                CurrentScreen()
            }
        }
    }

    /**
     * Matches a substring of any shown text, and its result is passed to assertTrue. Checks
     * written as text in ComposeHost.texts() match whole entries instead.
     */
    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun catalogueShowsTheBackendsTitlesAndGenres() {
        show(BrowseTab)
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه"))
        assertTrue(shows("فانوس آهنین"))
        assertTrue(shows("معمایی"))
    }

    @Test
    fun tappingATitleOpensItsManga() = runBlocking {
        show(BrowseTab)
        assertTrue(shows("فانوس آهنین"))
        ComposeHost.tap("فانوس آهنین")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
        val opened = navigator.lastItem as MangaScreen
        assertEquals("/manga/2/", Injekt.get<GetManga>().await(opened.mangaId)?.url)
    }

    @Test
    fun tappingAGenreListsItsTitles() {
        show(BrowseTab)
        assertTrue(shows("معمایی"))
        ComposeHost.tap("معمایی")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is GenreResultsScreen })
        assertTrue(ComposeHost.texts().toString(), shows("فانوس آهنین"))
        // Checked once the genre's title has appeared, so the other title's absence reflects the
        // genre's results.
        assertFalse("باغبان ماه" in ComposeHost.texts())
    }

    @Test
    fun statusChipsSwitchToTheTitlesOfThatTranslationState() {
        show(BrowseTab)
        assertTrue(shows("باغبان ماه"))
        ComposeHost.tap("کامل")
        // The status chip should drop one title and keep the other. Setting
        // BrowseStatusFilter.status directly then flips which title is shown, and the all chip
        // brings both back.
        assertTrue(ComposeHost.waitUntil { "باغبان ماه" !in ComposeHost.texts() })
        assertTrue(shows("فانوس آهنین"))
        // A deep link sets the same filter.
        BrowseStatusFilter.status.value = BrowseStatus.TRANSLATING
        assertTrue(ComposeHost.waitUntil { "فانوس آهنین" !in ComposeHost.texts() })
        assertTrue(shows("باغبان ماه"))
        ComposeHost.tap("همه")
        assertTrue(shows("فانوس آهنین"))
    }

    @Test
    fun reselectingTheTabOpensSearch() = runBlocking {
        show(BrowseTab)
        assertTrue(shows("باغبان ماه"))
        // Calls onReselect with the captured navigator instead of tapping the dock.
        BrowseTab.onReselect(navigator)
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is GarbenexSearchScreen })
        assertTrue(ComposeHost.texts().toString(), shows("پرطرفدار"))
    }

    @Test
    fun aCatalogueThatFailsShowsTheErrorUntilRetryLoadsIt() {
        // Stopping the server before show() makes the catalogue's first load fail. Starting it
        // again before the retry tap lets the reload succeed.
        BackendStandIn.stop()
        show(BrowseTab)
        assertTrue(ComposeHost.texts().toString(), shows("فهرست بار نشد"))
        BackendStandIn.start()
        ComposeHost.tap("تلاش دوباره")
        assertTrue(shows("فانوس آهنین"))
    }

    @Test
    fun aTitleBeingTranslatedOpensItsLocalManga() = runBlocking {
        show(BrowseTab)
        // The rail's row of the seed's active translation: 3 of 12 chapters.
        assertTrue(ComposeHost.texts().toString(), shows("۳ از ۱۲"))
        // Opening this row must give a MangaScreen whose id GetManga resolves to url /manga/1/.
        ComposeHost.tap("۳ از ۱۲")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
        val opened = navigator.lastItem as MangaScreen
        assertEquals("/manga/1/", Injekt.get<GetManga>().await(opened.mangaId)?.url)
    }
}
