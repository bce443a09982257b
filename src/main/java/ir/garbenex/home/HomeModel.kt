/*
 * Backs the home screen as a Voyager screen model whose HomeState holds one slot per home module.
 * Construction reads the guest-card timestamp and the opened releases from preferences, then
 * starts three coroutines: the session watcher, the history watcher and the downloaded-shelf load.
 * Each loadX method runs its fetch through loadModule and writes only its own slot with copy.
 * retry puts slots back to Module.Loading and relaunches their loaders, and reload does that for
 * every key once a connection is seen. File-level extensions give helper files the protected state
 * flow and turn reading history into continue-reading items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import android.content.Context
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.google.android.gms.signin.zaa
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.util.system.isOnline
import ir.garbenex.alerts.AlertsApiClient
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.news.NewsApiClient
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.onboarding.OnboardingPreferences
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.supporter.SupporterWallClient
import ir.garbenex.translation.TranslationPreferences
import ir.garbenex.vote.VoteApiClient
import ir.tapsell.sdk.tpslak
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.GetNextChapters
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.updates.interactor.GetUpdates
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The seven module slots start as Module.Loading, so the screen shows placeholders until each
 * loader writes a result.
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
    val onboardingApi = NewsApiClient()
    val translationPreferences = TranslationPreferences()
    val translationApi = tpslak(18)
    val voteApi = VoteApiClient()
    val newsApi = NewsApiClient()
    val wallClient = SupporterWallClient()
    val alerts: AlertsRepository = AlertsRepository.shared
    /**
     * This is a lambda, so reload reads the connection state each time it runs rather than once at
     * construction.
     */
    val isOnline: () -> Boolean = { Injekt.get<Context>().isOnline() }
    /**
     * This reads the time on every call. Both init and dismissGuestCard compare or store values
     * from it in epoch milliseconds.
     */
    val clock: HomeClock = System::currentTimeMillis
    internal val modelState get() = mutableState

    /**
     * Both helpers are declared above the init block because initializers run in textual order and
     * init launches loadHome, which reads loader.
     */
    private val loaders = HomeModelRetry(this)
    private val loader = HomeModelLoader(this)

    init {
        mutableState.update {
            // A stored 0 means the card was never dismissed.
            val dismissedAt = homePreferences.store
                .getLong("__APP_STATE_" + "home_guest_card_dismissed_at", 0L)
                .get()
            val now = clock()
            // Ids are stored as strings. Entries that don't parse as Long are dropped.
            val openedReleases = translationPreferences.openedFullReleases().get()
                .mapNotNull { it.toLongOrNull() }
                .toSet()
            it.copy(
                // The guest card comes back once a week has passed since it was dismissed
                guestCardShown = dismissedAt <= 0L || now - dismissedAt >= 7 * 24 * 60 * 60 * 1000L,
                openedFullReleases = openedReleases,
            )
        }
        // Each watcher runs in its own coroutine in screenModelScope, so none blocks the others
        // and all of them stop when the model is disposed.
        screenModelScope.launchIO { observeSession() }
        screenModelScope.launchIO { observeLibrary() }
        screenModelScope.launchIO { loadHome() }
    }

    suspend fun nextChapter(mangaId: Long): Chapter? {
        // Returns the first chapter of the list, or null when the list is empty.
        return getNextChapters.await(mangaId, true).firstOrNull()
    }

    // Puts the module(s) of the given key back into loading and reloads them
    fun retry(key: HomeModuleKey) {
        // The branches match on the enum's declaration order, so reordering HomeModuleKey entries
        // changes which module each key reloads. Ordinal 0 resets two slots and reloads both in
        // parallel.
        when (key.ordinal) {
            0 -> {
                mutableState.update { it.copy(translations = Module.Loading, round = Module.Loading) }
                screenModelScope.launchIO { loadTranslations() }
                screenModelScope.launchIO { loadVotes() }
            }
            1 -> {
                mutableState.update { it.copy(teamNote = Module.Loading) }
                screenModelScope.launchIO { loadTeamNote() }
            }
            2 -> {
                mutableState.update { it.copy(news = Module.Loading) }
                screenModelScope.launchIO { loadNews() }
            }
            5 -> {
                mutableState.update { it.copy(fresh = Module.Loading) }
                screenModelScope.launchIO { loadFresh() }
            }
            3 -> {
                // Only signed-in users have this module
                if (state.value.isGuest) return
                mutableState.update { it.copy(wall = Module.Loading) }
                screenModelScope.launchIO { loadSupporters() }
            }
            4 -> {
                mutableState.update { it.copy(followed = Module.Loading) }
                screenModelScope.launchIO { loadFollowed() }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Checks the connection again and, when online, reloads every module (the case 0 of
     * [HomeModelReload1], whose other cases need Android-only classes).
     */
    fun reload() {
        val online = isOnline()
        mutableState.update { it.copy(online = online) }
        // Each retry launches its own coroutine, so the modules reload concurrently. For a guest,
        // the wall key returns without touching its slot.
        if (online) HomeModuleKey.entries.forEach(::retry)
    }

    /** Hides the guest card for a week from now. */
    fun dismissGuestCard() {
        // This writes the same key that init reads, so the one-week timer restarts from this
        // moment.
        homePreferences.store.getLong("__APP_STATE_" + "home_guest_card_dismissed_at", 0L).set(clock())
        mutableState.update { it.copy(guestCardShown = false) }
    }

    /** Remembers that the full release [id] was opened, so its lead is not shown again. */
    fun markFullReleaseOpened(id: Long) {
        val opened = translationPreferences.openedFullReleases()
        // The id is saved as text, in the form that init parses back with toLongOrNull.
        opened.set(opened.get() + id.toString())
        mutableState.update { it.copy(openedFullReleases = it.openedFullReleases + id) }
    }

    /** The downloaded shelf and whether the library has anything. */
    suspend fun loadHome() = loader.loadDownloaded(screenModelScope)

    /** On every sign-in or sign-out: the guest flag, then the account's rows and modules. */
    suspend fun observeSession() {
        // collectLatest cancels an unfinished loadTabs when the token changes again, so only the
        // newest session's rows are written.
        authPreferences.authToken().changes().collectLatest {
            // The guest flag comes from isLoggedIn and not from the emitted token value.
            mutableState.update { it.copy(isGuest = !authPreferences.isLoggedIn()) }
            loadTabs()
        }
    }

    /** Continue reading follows the reading history. */
    suspend fun observeLibrary() {
        // A new history list cancels an unfinished observeHistory, so a slow lookup never
        // overwrites newer items.
        getHistory.subscribe("").collectLatest { observeHistory(it) }
    }

    /** The for-you rows of the stored genre picks. */
    suspend fun loadTabs() {
        // Each non-blank line holds two parts split at the first tab. For example, "a\tb" becomes
        // GenrePick("a", "b"). A line without a tab yields its whole text for both parts, because
        // substringBefore and substringAfter return the input when the delimiter is missing.
        val picks = onboardingPreferences.picksRaw().get().lineSequence().filter { it.isNotBlank() }
            .map { GenrePick(it.substringBefore('\t'), it.substringAfter('\t')) }.toList()
        loader.loadForYou(picks to picks.isNotEmpty())
    }

    suspend fun loadTranslations() {
        // Only the translations slot is replaced. The round slot is written separately by
        // loadVotes.
        val module = loadModule { loaders.translations() }
        mutableState.update { it.copy(translations = module) }
    }

    suspend fun loadVotes() {
        val module = loadModule { loaders.votes() }
        mutableState.update { it.copy(round = module) }
    }

    suspend fun loadTeamNote() {
        val module = loadModule { AlertsApiClient().teamNote() }
        mutableState.update { it.copy(teamNote = module) }
    }

    suspend fun loadNews() {
        val module = loadModule { loaders.newsRail() }
        mutableState.update { it.copy(news = module) }
    }

    suspend fun loadSupporters() {
        val module = loadModule { loaders.wall() }
        mutableState.update { it.copy(wall = module) }
    }

    suspend fun loadFollowed() {
        val module = loadModule { loaders.recentUpdates() }
        mutableState.update { it.copy(followed = module) }
    }

    suspend fun loadFresh() {
        val module = loadModule { loaders.storeRails() }
        mutableState.update { it.copy(fresh = module) }
    }

    suspend fun fetchNewsRail(): List<ArticleDto> = newsApi.list("news").results

    /** The fresh rail: the newest-updated manga of the backend. */
    suspend fun fetchStoreRails(): List<BackendMangaList> = BackendSource().getLatestUpdatesRaw(1) ?: error("fresh")
}

/** The state flow for the loaders in other files (a protected member can't be reached from there). */
internal val HomeModel.mutableState get() = modelState

/**
 * Rebuilds the continue-reading row and the set of backend ids already started from one history
 * snapshot.
 */
suspend fun HomeModel.observeHistory(history: List<HistoryWithRelations>) {
    // distinctBy keeps the first entry for each manga in the order the history arrives. The row is
    // then capped at 12 items.
    val items = history
        .distinctBy { it.mangaId }
        .take(12)
        .map {
            ContinueItem(
                mangaId = it.mangaId,
                cover = it.coverData,
                title = it.title,
                chapterNumber = it.chapterNumber,
            )
        }
    // Each item costs one getManga lookup. Manga that are missing, that come from other sources,
    // or whose parsed id is not positive add nothing, and toSet merges duplicate ids.
    val backendIds = items
        .mapNotNull { item ->
            getManga.await(item.mangaId)
                // Only manga from source 7000 carry a backend id in their url
                ?.takeIf { it.source == 7000L }
                ?.let { zaa.parseBackendId(it.url) }
                ?.takeIf { id -> id > 0 }
        }
        .toSet()
    // Both fields are written in one update, so the row and the id set always describe the same
    // snapshot.
    mutableState.update {
        it.copy(continueItems = items, startedBackendIds = backendIds)
    }
}
