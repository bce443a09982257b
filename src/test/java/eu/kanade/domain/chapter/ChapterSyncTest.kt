/*
 * Checks manga and chapter persistence against a database built from Database.Schema, with the
 * column adapters the Database constructor takes. Each test saves a manga through
 * NetworkToLocalManga, then drives interactors over the same MangaRepositoryImpl and
 * ChapterRepositoryImpl and reads the rows back. The driver is closed after every test.
 */
package eu.kanade.domain.chapter

import android.app.Application
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import tachiyomi.data.DateColumnAdapter
import tachiyomi.data.History
import tachiyomi.data.Mangas
import tachiyomi.data.StringListColumnAdapter
import tachiyomi.data.UpdateStrategyColumnAdapter
import tachiyomi.data.chapter.ChapterRepositoryImpl
import tachiyomi.data.manga.MangaRepositoryImpl
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.source.model.StubSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterSyncTest {

    /**
     * A null name gives an in-memory database, so each test instance, which JUnit creates anew per
     * test, starts from an empty schema.
     */
    private val driver = AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null)
    private val database = Database(
        driver,
        History.Adapter(readAtAdapter = DateColumnAdapter),
        Mangas.Adapter(genreAdapter = StringListColumnAdapter, update_strategyAdapter = UpdateStrategyColumnAdapter),
    )
    private val mangaRepository = MangaRepositoryImpl(database)
    private val chapterRepository = ChapterRepositoryImpl(database)
    private val source = StubSource(7000L, "fa", "Garbenex")

    private fun manga(title: String, description: String?) = SManga.create().apply {
        // Every manga built here shares this url. The second NetworkToLocalManga call in the first
        // test therefore resolves to the row the first call saved, and returns its id.
        url = "/manga/7/"
        this.title = title
        this.description = description
        initialized = true
    }.toDomainManga(7000L)

    /**
     * Chapters are told apart by url, which is built from id. The number sets chapter_number and
     * goes into the name, so the second test can reuse id 1 with a new number to see the row
     * updated in place.
     */
    private fun chapter(id: Int, number: Float) = SChapter.create().apply {
        url = "/chapters/$id/"
        name = "فصل $number"
        chapter_number = number
    }

    @After
    fun close() = driver.close()

    @Test
    fun `a followed manga keeps its details when the source is read again`() = runBlocking {
        val saved = NetworkToLocalManga(mangaRepository)(manga("Title", "old"))
        // The manga is followed before the source is read again, the case the test name covers.
        // The second call must then return the stored row with its old title and description, not
        // the new ones.
        UpdateManga(mangaRepository).awaitUpdateFavorite(saved.id, true)

        val again = NetworkToLocalManga(mangaRepository)(manga("Renamed", "new"))

        assertEquals(saved.id, again.id)
        assertEquals("Title", again.title)
        assertEquals("old", again.description)
    }

    @Test
    fun `syncing adds new chapters, removes dropped ones and keeps reading progress`() = runBlocking {
        val manga = NetworkToLocalManga(mangaRepository)(manga("Title", null))
        val sync = SyncChaptersWithSource(chapterRepository)
        val getChapters = GetChaptersByMangaId(chapterRepository)
        sync.await(listOf(chapter(2, 2f), chapter(1, 1f)), manga, source)
        val first = getChapters.await(manga.id).single { it.url == "/chapters/1/" }
        // Marks chapter 1 read at page 5, so the next sync can show that this progress survives.
        UpdateChapter(chapterRepository).await(ChapterUpdate(id = first.id, read = true, lastPageRead = 5))

        // In the second sync, chapter 2 is missing, 3 is new and 1 comes back with number 1.5.
        // Only chapter 3 is expected as added, and 2 is removed. Chapter 1 keeps its id, read flag
        // and last page while taking the new number.
        val added = sync.await(listOf(chapter(3, 3f), chapter(1, 1.5f)), manga, source)

        assertEquals(listOf("/chapters/3/"), added.map { it.url })
        val chapters = getChapters.await(manga.id).associateBy { it.url }
        assertEquals(setOf("/chapters/1/", "/chapters/3/"), chapters.keys)
        val kept = chapters.getValue("/chapters/1/")
        assertEquals(first.id, kept.id)
        assertEquals(1.5, kept.chapterNumber, 0.0)
        assertTrue(kept.read)
        assertEquals(5L, kept.lastPageRead)
    }

    @Test
    fun `the library counts a followed manga's chapters`() = runBlocking {
        val manga = NetworkToLocalManga(mangaRepository)(manga("Title", null))
        UpdateManga(mangaRepository).awaitUpdateFavorite(manga.id, true)
        SyncChaptersWithSource(chapterRepository).await(listOf(chapter(2, 2f), chapter(1, 1f)), manga, source)
        val first = GetChaptersByMangaId(chapterRepository).await(manga.id).first()
        // One of the two chapters is read, so the library entry should report 2 in total and 1
        // unread.
        UpdateChapter(chapterRepository).await(ChapterUpdate(id = first.id, read = true))

        // single() also asserts that the followed manga is the only library entry.
        val entry = GetLibraryManga(mangaRepository).await().single()

        assertEquals(manga.id, entry.manga.id)
        assertEquals(2L, entry.totalChapters)
        assertEquals(1L, entry.unreadCount)
    }

    @Test
    fun `a migration runs the callback of the version it passes`() {
        var ran = false
        // Migrating from 42 to 43 passes version 42, so the AfterVersion(42) callback must run.
        Database.Schema.migrate(driver, 42, 43, AfterVersion(42) { ran = true })
        assertTrue(ran)
    }
}
