/*
 * Checks, under Robolectric and on a fresh SQLDelight database, how a source's SManga is kept in
 * the library. NetworkToLocalManga stores it, and GetManga reads it back with its fields and its
 * genre list. A second save must match the stored row, and GetFavorites must list the manga only
 * after UpdateManga marks it as followed. Each test builds its own database through the fields
 * below and closes the driver afterwards.
 */
package tachiyomi.domain.manga

import android.app.Application
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.domain.manga.interactor.UpdateManga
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
import tachiyomi.data.manga.MangaRepositoryImpl
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga

/**
 * Robolectric runs these tests with a plain android.app.Application in place of the manifest's
 * application class, so only its context is used, to open the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MangaLibraryTest {

    /**
     * A null name makes the Android driver open an in-memory SQLite database. JUnit makes a new
     * instance for each test, so each test starts on an empty database built from Database.Schema.
     */
    private val driver = AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null)
    private val database = Database(
        driver,
        History.Adapter(readAtAdapter = DateColumnAdapter),
        Mangas.Adapter(genreAdapter = StringListColumnAdapter, update_strategyAdapter = UpdateStrategyColumnAdapter),
    )
    private val repository = MangaRepositoryImpl(database)

    private fun sourceManga() = SManga.create().apply {
        url = "/manga/42/"
        title = "سولو لولینگ"
        author = "Chugong"
        genre = "Action, Fantasy"
        status = SManga.ONGOING
        thumbnail_url = "https://img.example/42.jpg"
    }.toDomainManga(7000L)

    /**
     * Closing the driver after each test lets go of the in-memory database it holds.
     */
    @After
    fun close() = driver.close()

    @Test
    fun `a manga saved from the source reads back by its id`() = runBlocking {
        val saved = NetworkToLocalManga(repository)(sourceManga())

        val read = GetManga(repository).await(saved.id)!!
        assertEquals("/manga/42/", read.url)
        assertEquals(7000L, read.source)
        assertEquals("سولو لولینگ", read.title)
        assertEquals(listOf("Action", "Fantasy"), read.genre)
        // A manga only saved from the source is expected not to be followed.
        assertEquals(false, read.favorite)
        // Saving the same manga again finds the stored row instead of adding one.
        assertEquals(saved.id, NetworkToLocalManga(repository)(sourceManga()).id)
    }

    @Test
    fun `a followed manga shows among the favorites`() = runBlocking {
        val saved = NetworkToLocalManga(repository)(sourceManga())
        // Saving alone must leave the favorites empty.
        assertTrue(GetFavorites(repository).await().isEmpty())

        UpdateManga(repository).awaitUpdateFavorite(saved.id, true)

        val favorites = GetFavorites(repository).await()
        assertEquals(listOf(saved.id), favorites.map { it.id })
        // Following is expected to stamp a positive dateAdded on the row.
        assertTrue(favorites.single().dateAdded > 0)
    }
}
