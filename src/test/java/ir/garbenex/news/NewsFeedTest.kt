package ir.garbenex.news

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class NewsFeedTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    /** The feed as the News tab wires it: its model and content. */
    private fun showFeed() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val model = remember { NewsScreenModel() }
            val state by model.state.collectAsState()
            NewsTabContent(
                state, PaddingValues(),
                onChipSelected = { model.setChip(it); model.load(false) },
                onRefresh = { model.load(true) },
                onRetry = { model.load(false) },
                onBrowseAll = { model.load(false) },
                onArticleClick = {},
                onLoadMore = model::loadMore,
            )
        }
    }

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun feedShowsTheNewsAndFiltersByChip() {
        showFeed()
        assertTrue(ComposeHost.texts().toString(), shows("فصل سوم باغبان ماه منتشر شد"))
        assertTrue(shows("تریلر انیمه‌ی فانوس آهنین"))
        ComposeHost.tap("تریلر")
        assertTrue(ComposeHost.waitUntil { "فصل سوم باغبان ماه منتشر شد" !in ComposeHost.texts() })
        assertTrue(shows("تریلر انیمه‌ی فانوس آهنین"))
    }

    @Test
    fun failedCallShowsTheCachedFeed() {
        showFeed()
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
        BackendStandIn.stop()
        showFeed()
        assertTrue(ComposeHost.texts().toString(), shows("آفلاین هستید"))
        assertTrue(shows("فصل سوم باغبان ماه منتشر شد"))
    }

    @Test
    fun endOfTheListLoadsTheNextPage() {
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
