package ir.garbenex.home

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.data.download.DownloadManager
import ir.garbenex.ads.AdProvider
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.news.NewsApiClient
import ir.garbenex.onboarding.OnboardingPreferences
import ir.garbenex.supporter.SupporterWallClient
import ir.garbenex.translation.TranslationPreferences
import ir.garbenex.vote.VoteApiClient
import ir.tapsell.sdk.tpslak
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.GetNextChapters
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.updates.interactor.GetUpdates
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Every module starts as Loading until its loader replaces it.
 */
class HomeModel : StateScreenModel<HomeState>(
    HomeState(
        "",
        true,
        false,
        true,
        emptyList(),
        false,
        emptySet(),
        Module.Loading,
        Module.Loading,
        Module.Loading,
        Module.Loading,
        Module.Loading,
        Module.Loading,
        Module.Loading,
        emptyList(),
        emptyList(),
        emptyList(),
        false,
        emptySet(),
    ),
) {

    val getHistory: GetHistory = Injekt.get()
    val getUpdates: GetUpdates = Injekt.get()
    val getNextChapters: GetNextChapters = Injekt.get()
    val getLibraryManga: GetLibraryManga = Injekt.get()
    val getManga: GetManga = Injekt.get()
    val downloadManager: DownloadManager = Injekt.get()
    val authPreferences: AuthPreferences = Injekt.get()
    val homePreferences: HomePreferences = Injekt.get()
    val onboardingPreferences: OnboardingPreferences = Injekt.get()
    val onboardingApi = NewsApiClient(2)
    val translationPreferences = TranslationPreferences()
    val translationApi = tpslak(18)
    val voteApi = VoteApiClient()
    val newsApi = NewsApiClient(0)
    val wallClient = SupporterWallClient()
    val alerts: AlertsRepository = AlertsRepository.shared
    val isOnline: () -> Boolean = AdProvider::isNetworkConnected
    val clock: HomeClock = System::currentTimeMillis

    init {
        // Runs in init before any loader is launched, so the first emitted state already carries
        // the guest-card flag and opened releases.
        mutableState.update {
            // A stored 0 (the default) means never dismissed, so the card shows; a week here is 7
            // × 24 × 60 × 60 × 1000 = 604,800,000 ms.
            val dismissedAt = homePreferences.store
                .getLong("__APP_STATE_" + "home_guest_card_dismissed_at", 0L)
                .get()
            val now = clock()
            val openedReleases = translationPreferences.openedFullReleases().get()
                .mapNotNull { it.toLongOrNull() }
                .toSet()
            it.copy(
                // The guest card comes back once a week has passed since it was dismissed
                showGuestCard = dismissedAt <= 0L || now - dismissedAt >= 7 * 24 * 60 * 60 * 1000L,
                openedFullReleases = openedReleases,
            )
        }
        // The three jobs run concurrently with no ordering between them.
        screenModelScope.launchIO { observeSession() }
        screenModelScope.launchIO { observeLibrary() }
        screenModelScope.launchIO { loadHome() }
    }

    suspend fun nextChapter(mangaId: Long): Chapter? {
        // Null when getNextChapters yields no chapter for this manga.
        return getNextChapters.await(mangaId, true).firstOrNull()
    }

    // Puts the module(s) of the given key back into loading and reloads them
    fun retry(key: HomeModuleKey) {
        // Dispatch is on the HomeModuleKey ordinal, so reordering or inserting enum entries
        // changes which module reloads; an unlisted ordinal throws.
        when (key.ordinal) {
            0 -> {
                // One key covers two modules, so both go back to Loading and reload independently.
                mutableState.update { it.copy(popular = Module.Loading, latest = Module.Loading) }
                screenModelScope.launchIO { loadPopular() }
                screenModelScope.launchIO { loadLatest() }
            }
            1 -> {
                mutableState.update { it.copy(votes = Module.Loading) }
                screenModelScope.launchIO { loadVotes() }
            }
            2 -> {
                mutableState.update { it.copy(news = Module.Loading) }
                screenModelScope.launchIO { loadNews() }
            }
            5 -> {
                mutableState.update { it.copy(supporters = Module.Loading) }
                screenModelScope.launchIO { loadSupporters() }
            }
            3 -> {
                // Only signed-in users have this module
                if (state.value.isGuest) return
                mutableState.update { it.copy(recommendations = Module.Loading) }
                screenModelScope.launchIO { loadRecommendations() }
            }
            4 -> {
                mutableState.update { it.copy(translations = Module.Loading) }
                screenModelScope.launchIO { loadTranslations() }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
