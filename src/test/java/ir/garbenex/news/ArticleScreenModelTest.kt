/*
 * Checks which state ArticleScreenModel settles in for an unknown slug, a successful load, a
 * failed load, and a failed load when ArticleMemory already holds the article. A model loads off
 * the test thread, so the helper pumps the main looper and sleeps until the state leaves Loading.
 */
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
class ArticleScreenModelTest {
    @Before
    fun start() {
        BackendStandIn.start()
        // Articles opened by earlier tests stay in the process-wide memory.
        synchronized(ArticleMemory) { ArticleMemory.map.clear() }
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    /**
     * Polls at most 500 times. Each round idles the main looper by 50 ms and sleeps 10 ms. It
     * returns the first state that is not Loading, or whatever state is left after the last round.
     */
    private fun ArticleScreenModel.settled(): ArticleUiState {
        repeat(500) {
            if (state.value != ArticleUiState.Loading) return state.value
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return state.value
    }

    @Test
    fun aMissingSlugIsNotFoundAndAFailedCallAnErrorUnlessTheArticleIsInHand() {
        assertEquals(ArticleUiState.NotFound, ArticleScreenModel("no-such-article").settled())
        val article = (ArticleScreenModel("moon-gardener-ch3").settled() as ArticleUiState.Content).article
        BackendStandIn.stop()
        assertTrue(ArticleScreenModel("moon-gardener-ch3").settled() is ArticleUiState.Error)
        // An article from the feed stays shown when its refresh fails.
        ArticleMemory.put(article)
        val model = ArticleScreenModel("moon-gardener-ch3")
        // Runs a fixed 20 rounds rather than settled(). If the model shows the remembered article
        // straight away, settled() would return before the failing refresh had a chance to change
        // the state.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(ArticleUiState.Content(article), model.state.value)
    }
}
