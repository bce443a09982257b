/*
 * Drives the News tab's feed in a Robolectric activity against the server BackendStandIn runs. It
 * checks what the feed lists, how a chip filters it, and what its toolbar, articles, slides and
 * trailers open. It also checks that cached items are shown once the server stops, and that
 * reaching the list's end loads a second page. showFeed hosts NewsTab.Content in a Voyager
 * Navigator and keeps that navigator in a field, so each test asserts on navigator.lastItem after
 * a tap. The tall screen qualifier lets more of the list lay out at once.
 */
package ir.garbenex.news

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import backend.BackendStandIn
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.ui.home.NewsTab
import eu.kanade.tachiyomi.ui.home.WatchlistScreen
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.alerts.AlertsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class NewsFeedTest {
    /**
     * Assigned inside the Navigator's content lambda, so it is only initialised once showFeed's
     * composition has run.
     */
    private lateinit var navigator: Navigator

    /**
     * Root screen for the Navigator that only renders NewsTab's content.
     */
    private class TabScreen : Screen() {
        @Composable
        override fun Content() = NewsTab.Content()
    }

    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    /** The News tab as the dock shows it; a tab is an object, so an earlier screen model is dropped first. */
    private fun showFeed() {
        ScreenModelStore.onDispose(NewsTab)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Navigator(TabScreen()) {
                navigator = it
                CurrentScreen()
            }
        }
    }

    /**
     * Matches when any shown text contains the given text as a substring, not only when it equals
     * it. Returns whether that happened before waitUntil gave up.
     */
    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun feedShowsTheNewsFiltersByChipAndOpensTheToolbarsScreens() {
        showFeed()
        assertTrue(ComposeHost.texts().toString(), shows("فصل سوم باغبان ماه منتشر شد"))
        assertTrue(shows("تریلر انیمه‌ی فانوس آهنین"))
        // Showing the feed records a non-empty seen-at value in the alerts preferences.
        assertTrue(AlertsRepository.shared.prefs.newsTabSeenAt().get().isNotEmpty())
        ComposeHost.tap("تریلر")
        // After the chip is tapped, the chapter news leaves the list while the trailer stays.
        assertTrue(ComposeHost.waitUntil { "فصل سوم باغبان ماه منتشر شد" !in ComposeHost.texts() })
        assertTrue(shows("تریلر انیمه‌ی فانوس آهنین"))
        // A deep link's request for the whole feed.
        NewsTabRequests.request(NewsTabRequest(null))
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("باز کردن")
        // The toolbar action opens WatchlistScreen. Going back returns to the feed before the
        // alerts action is tapped.
        assertTrue(ComposeHost.waitUntil { navigator.lastItem == WatchlistScreen })
        ComposeHost.back()
        ComposeHost.tap("اعلان‌ها")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is AlertsScreen })
    }

    @Test
    fun anArticleShowsItsBodyAndSourceAndOpensItsManga() {
        showFeed()
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("فصل سوم باغبان ماه منتشر شد")
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه با فصل سوم برگشت"))
        assertTrue(shows("منبع: "))
        ComposeHost.tap("اشتراک‌گذاری")
        // The share action starts a chooser. Its wrapped intent carries the title and the
        // article's public URL on two lines.
        val shared = shadowOf(ComposeHost.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("فصل سوم باغبان ماه منتشر شد\nhttps://garbenex.ir/news/moon-gardener-ch3/", shared.getStringExtra(Intent.EXTRA_TEXT))
        ComposeHost.tap("بیشتر بخوانید")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is MangaScreen })
    }

    @Test
    fun slidesAndTrailersOpenTheirOwnScreens() {
        showFeed()
        assertTrue(shows("پنج مانگای فانتزی برای تابستان"))
        ComposeHost.tap("پنج مانگای فانتزی برای تابستان")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is SlidesScreen })
        assertTrue(ComposeHost.texts().toString(), shows("۱ / ۲"))
        assertTrue(shows("باغبان ماه"))
        ComposeHost.tap("بیشتر بخوانید")
        // A slide's link opens ArticleScreen with direct set to true.
        assertTrue(ComposeHost.waitUntil { (navigator.lastItem as? ArticleScreen)?.direct == true })
        ComposeHost.back()
        ComposeHost.tap("تریلر انیمه‌ی فانوس آهنین")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is TrailerScreen })
        assertTrue(shows("پخش تریلر"))
        ComposeHost.tap("پخش تریلر")
        // The play label leaves the screen once tapped.
        assertTrue(ComposeHost.waitUntil { "پخش تریلر" !in ComposeHost.texts() })
    }

    @Test
    fun failedCallShowsTheCachedFeed() {
        showFeed()
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        BackendStandIn.stop()
        // Recomposes the feed after the server has stopped, so the new load fails. The items must
        // then come from what the first load kept, shown with the offline notice.
        showFeed()
        assertTrue(ComposeHost.texts().toString(), shows("آفلاین هستید"))
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
    }

    @Test
    fun endOfTheListLoadsTheNextPage() {
        // Writes a seed of 25 news items, where item n is dated January n, and starts
        // BackendStandIn again with it for this test.
        val seed = File.createTempFile("seed", ".json").apply {
            writeText(
                """{"manga": [], "news": [""" + (1..25).joinToString(",") { n ->
                    """{"id": $n, "slug": "n$n", "kind": "news", "title": "خبر شماره $n", "published_at": "2025-01-${"%02d".format(n)}T10:00:00+03:30"}"""
                } + "]}",
            )
        }
        BackendStandIn.start(seed = seed)
        showFeed()
        // Newest first: the second page holds the five oldest, which the list's end asks for.
        assertTrue(shows("خبر شماره 25"))
        assertTrue(ComposeHost.texts().toString(), ComposeHost.waitUntil { "خبر شماره 1" in ComposeHost.texts() })
    }
}
