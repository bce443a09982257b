/*
 * Runs against the objects App registers in Injekt at start, with no setup of its own. Each test
 * takes a service from the registry and checks that state written through it reads back. The cases
 * cover the Persian language start step, saving a manga, AuthPreferences sync state across
 * clear(), and a preference flow seen by an observer that subscribed first.
 */
package eu.kanade.tachiyomi.di

import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.EnsurePersianLanguageEnabled
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.onboarding.OnboardingPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import mihon.domain.manga.model.toDomainManga
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The App fills the registry at start; these run against it. */
@RunWith(RobolectricTestRunner::class)
class AppRegistryTest {

    @Test
    fun `the start step enables Persian once, through the registry's source preferences`() = runBlocking {
        EnsurePersianLanguageEnabled()()
        // The second run must leave the set unchanged: it still equals exactly fa.
        EnsurePersianLanguageEnabled()()
        assertEquals(setOf("fa"), Injekt.get<SourcePreferences>().enabledLanguages.get())
    }

    @Test
    fun `a manga saved through the registry's interactors reads back from the app's database`() = runBlocking {
        val manga = SManga.create().apply {
            url = "/manga/42/"
            title = "سولو لولینگ"
        }.toDomainManga(7000L)
        val saved = Injekt.get<NetworkToLocalManga>()(manga)
        assertEquals("سولو لولینگ", Injekt.get<GetManga>().await(saved.id)?.title)
    }

    @Test
    fun `sync state saved in AuthPreferences reads back, and sign-out keeps the device id`() {
        val auth = Injekt.get<AuthPreferences>()
        val deviceId = auth.deviceIdOrCreate()
        auth.syncSince().set(1_700_000_000_000L)
        auth.syncConsecutiveFailures().set(3)
        assertEquals(1_700_000_000_000L, auth.syncSince().get())
        assertEquals(3, auth.syncConsecutiveFailures().get())
        // clear() resets sync state such as syncSince to 0. It must keep the device id, so
        // deviceIdOrCreate returns the same id rather than making a new one.
        auth.clear()
        assertEquals(0L, auth.syncSince().get())
        assertEquals(deviceId, auth.deviceIdOrCreate())
    }

    @Test
    fun `observers of a preference see the value stored after they started`() = runBlocking {
        val onboarding = Injekt.get<OnboardingPreferences>()
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is subscribed
        // before setPicks. take(2) then expects the initial empty set, followed by the stored
        // pick.
        val seen = async(start = CoroutineStart.UNDISPATCHED) { onboarding.picksChanges().take(2).toList() }
        yield()
        onboarding.setPicks(arrayListOf(GenrePick("action", "Action")))
        assertEquals(listOf(emptySet(), setOf("action")), seen.await())
    }
}
