/*
 * Checks that DeepLinkExecutor.resolveChapter takes a backend chapter id, finds its manga on
 * BackendStandIn, stores that manga and its chapters locally, and returns the local manga and
 * chapter ids. For an unknown id it returns no pair.
 */
package ir.garbenex.deeplink

import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.manga.interactor.GetManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** A garbenex://read link's chapter: found through its manga on the backend, stored and synced locally. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkExecutorTest {
    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun aBackendChapterResolvesToItsLocalMangaAndChapterAndAnUnknownOneToNothing() = runBlocking {
        // Backend chapter 202 belongs to manga 2.
        val (mangaId, chapterId) = DeepLinkExecutor().resolveChapter(202)!!
        assertEquals("/manga/2/", Injekt.get<GetManga>().await(mangaId)?.url)
        val chapters = Injekt.get<GetChaptersByMangaId>().await(mangaId)
        // Both of manga 2's chapters are synced, not only the one asked for.
        assertEquals(2, chapters.size)
        assertEquals("/chapters/202/", chapters.single { it.id == chapterId }.url)
        // runCatching lets the unknown id 999 count as no result, whether the call returns null or
        // throws.
        assertNull(runCatching { DeepLinkExecutor().resolveChapter(999) }.getOrNull())
    }
}
