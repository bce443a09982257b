/*
 * Calls BackendSource, looked up in SourceManager by id 7000 as the app registers it. It requests
 * popular, latest and filtered listings, then details, chapters and pages, and compares the
 * results with the seed catalogue. Filters are edited in place on the list getFilterList returns:
 * index 0 is a status select, 1 a genre text field and 2 an ordering select. That same list object
 * is then passed to getSearchManga.
 */
package ir.garbenex.source.backend

import backend.BackendStandIn
import eu.kanade.tachiyomi.source.model.Filter
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The backend source (7000) as the app registers it, against the stand-in's seed catalogue. */
@RunWith(RobolectricTestRunner::class)
class BackendSourceTest {
    /**
     * A getter, so each use looks the source up again. The cast fails if id 7000 resolves to a
     * stub.
     */
    private val source get() = Injekt.get<SourceManager>().getOrStub(7000L) as BackendSource

    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun listingsAndSearchWithStatusGenreAndOrdering() = runBlocking {
        assertEquals(listOf("نامه‌هایی به زمستان", "شمشیرزن کاغذی", "فانوس آهنین", "باغبان ماه"), source.getPopularManga(1).mangas.map { it.title })
        assertEquals("/manga/3/", source.getLatestUpdates(1).mangas.first().url)
        val filters = source.getFilterList()
        // Index 3 of the status select is the backend's status 2 (completed).
        (filters[0] as Filter.Select<*>).state = 3
        assertEquals(listOf("فانوس آهنین"), source.getSearchManga(1, "", filters).mangas.map { it.title })
        (filters[0] as Filter.Select<*>).state = 0
        (filters[1] as Filter.Text).state = "اکشن"
        (filters[2] as Filter.Select<*>).state = 3
        // With status reset to its first choice and the genre set, ordering choice 3 lists these
        // two titles in this order.
        assertEquals(listOf("فانوس آهنین", "شمشیرزن کاغذی"), source.getSearchManga(1, "", filters).mangas.map { it.title })
    }

    @Test
    fun detailsChaptersAndPages() = runBlocking {
        val manga = source.getMangaDetails(SManga.create().apply { url = "/manga/1/" })
        assertEquals("باغبان ماه", manga.title)
        // The description starts with the rating on its own [RATING:…] line, ahead of the summary
        // text.
        assertTrue(manga.description!!, manga.description!!.startsWith("[RATING:4.6]\nپسری از باغی"))
        val chapters = source.getChapterList(manga)
        // Chapters come back newest first by chapter_number, so last() is chapter 1.
        assertEquals(listOf(3f, 2f, 1f), chapters.map { it.chapter_number })
        val pages = source.getPageList(chapters.last())
        assertEquals(listOf(0, 1, 2), pages.map { it.index })
        // The image URL of chapter 1's first page ends in the media path for 101, then the page
        // index and .jpg.
        assertTrue(pages.first().imageUrl!!.endsWith("/media/pages/101/0.jpg"))
    }
}
