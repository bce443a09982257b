package ir.garbenex.news

import android.os.Looper
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsSearchTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    /** Runs the main looper (where the model's work lands) until [condition] holds. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(500) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return condition()
    }

    @Test
    fun searchFindsArticlesInTheScopeAndRemembersTheQuery() {
        val model = NewsSearchModel("", SearchScope.ALL)
        model.onQueryChange("باغبان")
        assertTrue(waitFor { model.state.value.phase == SearchPhase.RESULTS })
        assertEquals(listOf("فصل سوم باغبان ماه منتشر شد"), model.state.value.results.map { it.title })

        model.onScopeChange(SearchScope.ARTICLES)
        assertTrue(waitFor { model.state.value.phase == SearchPhase.NONE })

        model.submit()
        assertEquals(listOf("باغبان"), NewsSearchModel("", SearchScope.ALL).state.value.recents)
    }

    @Test
    fun recentsKeepTheEightLatestWithoutRepeats() {
        val model = NewsSearchModel("", SearchScope.NEWS)
        (1..9).forEach { model.onQueryChange("q$it"); model.rememberQuery() }
        model.onQueryChange("q5")
        model.rememberQuery()
        assertEquals(listOf("q3", "q4", "q6", "q7", "q8", "q9", "q5"), model.state.value.recents.drop(1))
        assertEquals(8, model.state.value.recents.size)
    }
}
