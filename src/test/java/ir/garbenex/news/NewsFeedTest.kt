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

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    @Test
    fun feedShowsTheNews() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val model = remember { NewsScreenModel() }
            val state by model.state.collectAsState()
            NewsTabContent(state, PaddingValues(), { model.setChip(it); model.load(false) }, { model.load(true) }, { model.load(false) }, { model.load(false) }, {}, model::loadMore)
        }
        assertTrue(ComposeHost.waitUntil { "فصل سوم باغبان ماه منتشر شد" in ComposeHost.texts() })
        println(ComposeHost.texts())
    }
}
