package ir.garbenex.sync

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import backend.BackendStandIn
import eu.kanade.domain.manga.interactor.UpdateManga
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
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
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
        val result = BackendSyncJob(RuntimeEnvironment.getApplication(), WorkerParameters(emptySet())).doWork()
        assertTrue(result is ListenableWorker.Result.Success)
    }

    @Test
    fun `the library pushed on sign-in is restored when the same phone signs in again`() = runBlocking {
        val manga = SManga.create().apply {
            url = "/manga/3/"
            title = "شمشیرزن کاغذی"
        }.toDomainManga(7000L)
        val local = Injekt.get<NetworkToLocalManga>()(manga).id
        Injekt.get<UpdateManga>().awaitUpdateFavorite(local, true)
        signIn("09120000000")
        sync()

        // Signed out and unfollowed here, as on a new install; the same phone signs in again.
        Injekt.get<AuthPreferences>().clear()
        Injekt.get<UpdateManga>().awaitUpdateFavorite(local, false)
        signIn("09120000000")
        sync()
        assertEquals(listOf(local), Injekt.get<GetFavorites>().await().map { it.id })
    }
}
