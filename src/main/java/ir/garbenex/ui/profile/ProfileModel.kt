package ir.garbenex.ui.profile

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.core.preference.asState
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.auth.AuthApiClient
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.subscription.BillingApiClient
import ir.garbenex.subscription.SubscriptionDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tachiyomi.domain.manga.interactor.GetLibraryManga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The profile tab's state: the signed-in identity from [AuthPreferences], the library stats and
 * the subscription, refreshed on every resume.
 */
class ProfileModel : ScreenModel {

    /** The library snapshot: followed titles, chapters read, and followed titles completed. */
    data class Stats(val library: Int = 0, val chaptersRead: Int = 0, val completed: Int = 0) {
        companion object {
            /** Counts the library in the database. */
            suspend fun count(): Stats {
                val library = Injekt.get<GetLibraryManga>().await()
                return Stats(
                    library = library.size,
                    chaptersRead = library.sumOf { it.readCount }.toInt(),
                    completed = library.count { it.manga.status == SManga.COMPLETED.toLong() },
                )
            }
        }
    }

    private val authPreferences: AuthPreferences = Injekt.get()

    val authToken by authPreferences.authToken().asState(screenModelScope)
    val isPremium by authPreferences.isPremium().asState(screenModelScope)
    val firstName by authPreferences.firstName().asState(screenModelScope)
    val lastName by authPreferences.lastName().asState(screenModelScope)
    val username by authPreferences.authUsername().asState(screenModelScope)
    val phone by authPreferences.phone().asState(screenModelScope)

    private val _stats = MutableStateFlow(Stats())
    val stats: StateFlow<Stats> = _stats.asStateFlow()

    /** Null while signed out or until the backend answers. */
    private val _subscription = MutableStateFlow<SubscriptionDto?>(null)
    val subscription: StateFlow<SubscriptionDto?> = _subscription.asStateFlow()

    fun onResume() {
        screenModelScope.launch { _stats.value = Stats.count() }
        screenModelScope.launch {
            // The token check refreshes the premium flag; the subscription is read only for a
            // token the backend still accepts.
            _subscription.value = if (AuthApiClient().validateToken()) BillingApiClient().subscription() else null
        }
    }

    /** Signs out (local state first, then the backend) and forgets the subscription. */
    fun logout() {
        screenModelScope.launch {
            AuthApiClient().logout()
            _subscription.value = null
        }
    }
}
