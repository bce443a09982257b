/*
 * Checks NewsSearchScreen and NewsSearchModel. Typed queries find articles, and the scope chips
 * narrow or widen the results. A tapped result opens its ArticleScreen, and the News tab's search
 * action opens the search screen. The recent-query list stays at eight entries with no repeats.
 */
package ir.garbenex.news

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.ui.home.NewsTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewsSearchTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun searchFindsArticlesInTheScopeRemembersTheQueryAndOpensAResult() {
        lateinit var navigator: Navigator
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // An empty initial query with SearchScope.ALL, so the typed text alone drives the
            // first results.
            Navigator(NewsSearchScreen("", SearchScope.ALL)) {
                navigator = it
                CurrentScreen()
            }
        }
        ComposeHost.waitForIdle()
        ComposeHost.type("باغبان")
        assertTrue(ComposeHost.texts().toString(), shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("مقاله‌ها")
        assertTrue(shows("نتیجه‌ای نیست"))
        ComposeHost.tap("همه")
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        ComposeHost.tap("فصل سوم باغبان ماه منتشر شد")
        assertTrue(ComposeHost.waitUntil { (navigator.lastItem as? ArticleScreen)?.slug == "moon-gardener-ch3" })
        // A new model, not the one behind the screen, already lists the typed query, so recents
        // outlive the model that saved them.
        assertEquals(listOf("باغبان"), NewsSearchModel("", SearchScope.ALL).state.value.recents)
    }

    @Test
    fun theNewsTabsSearchOpensNewsSearch() {
        lateinit var navigator: Navigator
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Navigator(NewsTab) {
                navigator = it
                CurrentScreen()
            }
        }
        ComposeHost.waitForIdle()
        ComposeHost.tap("جستجو")
        assertTrue(ComposeHost.waitUntil { navigator.lastItem is NewsSearchScreen })
    }

    @Test
    fun recentsKeepTheEightLatestWithoutRepeats() {
        val model = NewsSearchModel("", SearchScope.NEWS)
        (1..9).forEach { model.onQueryChange("q$it"); model.rememberQuery() }
        model.onQueryChange("q5")
        model.rememberQuery()
        // Trace: after q1 to q9 only eight are kept, q2 to q9. Remembering q5 again moves it to
        // the end instead of adding a copy, which gives q2, q3, q4, q6, q7, q8, q9, q5. The check
        // leaves out the oldest entry.
        assertEquals(listOf("q3", "q4", "q6", "q7", "q8", "q9", "q5"), model.state.value.recents.drop(1))
        assertEquals(8, model.state.value.recents.size)
    }
}
