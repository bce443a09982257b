package eu.kanade.tachiyomi.ui.reader

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import backend.BackendStandIn
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fa-w400dp-h800dp")
class ReaderTest {
    @After
    fun stop() = BackendStandIn.stop()

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    @Test
    fun aChapterTappedOnTheMangaScreenShowsItsPagesRecordsItReadAndLeadsToTheNext() {
        BackendStandIn.start()
        val id = runBlocking {
            Injekt.get<NetworkToLocalManga>()(SManga.create().apply { url = "/manga/1/"; title = "باغبان ماه" }.toDomainManga(7000L)).id
        }
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { Navigator(MangaScreen(id)) { CurrentScreen() } }
        assertTrue(shows("فصل ۱: بذر نقره‌ای"))
        ComposeHost.tap("فصل ۱: بذر نقره‌ای")
        Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        assertTrue(ComposeHost.texts().toString(), shows("۱ / ۳"))

        // Right to left, the page ahead is on the left: a tap on the left third turns to it.
        ComposeHost.tap(50f, 400f)
        ComposeHost.tap(50f, 400f)
        assertTrue(shows("۳ / ۳"))
        val first = { runBlocking { Injekt.get<GetChaptersByMangaId>().await(id) }.first { it.url == "/chapters/101/" } }
        assertTrue(ComposeHost.waitUntil { first().read && first().lastPageRead == 2L })

        ComposeHost.tap(50f, 400f)
        assertTrue(shows("۱ / ۳"))
        ComposeHost.tap(200f, 400f)
        assertTrue(ComposeHost.texts().toString(), shows("فصل ۲: شب بی‌ماه"))
    }
}
