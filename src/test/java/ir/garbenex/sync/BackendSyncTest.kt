/*
 * Runs BackendSyncJob.doWork directly against the server BackendStandIn runs. Before that, each
 * test follows manga 3 of source 7000 in the local library and signs in by OTP. One test checks
 * that favourites pushed by a first sync come back after the local favourite is cleared and the
 * same phone signs in again. The other checks that read progress refused under a bad token is
 * kept, and reaches the server's progress rows on a later sync with the real token.
 */
package ir.garbenex.sync

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import backend.BackendStandIn
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.alerts.goOnline
import ir.garbenex.auth.AuthApiClient
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.runBlocking
import mihon.domain.manga.model.toDomainManga
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The library sync that sign-in starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendSyncTest {
    @Before
    fun start() {
        BackendStandIn.start()
        goOnline(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = BackendStandIn.stop()

    private fun signIn(phone: String) = runBlocking {
        val auth = AuthApiClient()
        assertTrue(auth.verifyOtp(phone, auth.requestOtp(phone).devCode!!).ok)
    }

    private fun sync() = runBlocking {
        // The worker is built by hand and doWork runs inline, not through a work queue. Any result
        // other than Success fails the test.
        val result = BackendSyncJob(RuntimeEnvironment.getApplication(), WorkerParameters(emptySet())).doWork()
        assertTrue(result is ListenableWorker.Result.Success)
    }

    /** Follows manga 3 of the backend; its local id. */
    private fun follow() = runBlocking {
        val manga = SManga.create().apply {
            url = "/manga/3/"
            title = "شمشیرزن کاغذی"
        }.toDomainManga(7000L)
        // NetworkToLocalManga gives back the local row, which is then marked favourite. also
        // returns that row as it was before the favourite update.
        Injekt.get<NetworkToLocalManga>()(manga).also { Injekt.get<UpdateManga>().awaitUpdateFavorite(it.id, true) }
    }

    @Test
    fun `the library pushed on sign-in is restored when the same phone signs in again`() = runBlocking {
        val local = follow().id
        signIn("09120000000")
        sync()

        // Signed out and unfollowed here, as on a new install; the same phone signs in again.
        Injekt.get<AuthPreferences>().clear()
        Injekt.get<UpdateManga>().awaitUpdateFavorite(local, false)
        signIn("09120000000")
        sync()
        // Only the original local id comes back as a favourite, so the restore reuses the existing
        // row rather than adding another.
        assertEquals(listOf(local), Injekt.get<GetFavorites>().await().map { it.id })
    }

    @Test
    fun `progress that the backend turns away is sent again on the next sync`() = runBlocking {
        val manga = follow()
        val chapter = SChapter.create().apply { url = "/chapters/301/"; name = "فصل ۱" }
        // Inserts chapter 301 for the followed manga as if it were fetched from source 7000. await
        // returns the chapters it added.
        val added = Injekt.get<SyncChaptersWithSource>().await(listOf(chapter), manga, Injekt.get<SourceManager>().getOrStub(7000L))
        // Read, as the reader marks it.
        Injekt.get<UpdateChapter>().await(ChapterUpdate(added.single().id, read = true))
        signIn("09120000000")
        val auth = Injekt.get<AuthPreferences>()
        val token = auth.authToken().get()
        // An unknown token makes the first sync's progress push be refused, while the job still
        // ends in Success.
        auth.authToken().set("expired")
        sync()
        // Nothing from the refused push reached the server's progress table.
        assertTrue(BackendStandIn.rows("progress").isEmpty())
        auth.authToken().set(token)
        sync()
        // With the real token restored, the second sync sends the still-pending read chapter,
        // stored under its id 301.
        assertEquals(listOf("301"), BackendStandIn.rows("progress").map { it["chapter"].toString() })
    }
}
