package ir.garbenex.alerts

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import logcat.logcat
import tachiyomi.core.common.util.lang.launchIO
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Screen model for the alert settings screen.
 */
class NotificationSettingsModel private constructor(
    private val repository: AlertsRepository,
    private val auth: AuthPreferences,
) : StateScreenModel<NotificationSettingsModel.State>(
    State(
        prefs = AlertPrefs(true, false, true, true, true, "digest"),
        isGuest = !auth.isLoggedIn(),
    ),
) {

    /**
     * Entry point used by the screen; the private constructor receives the repository and auth
     * preferences directly.
     */
    constructor() : this(AlertsRepository.shared, Injekt.get())

    init {
        reload()
    }

    /**
     * Reload the screen from the cached prefs blob (signed-in users only) and
     * refresh it in the background.
     */
    fun reload() {
        val loggedIn = auth.isLoggedIn()
        mutableState.update { state ->
            val cached = Injekt.get<AlertsPreferences>().cachedPrefs().get()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // A blob that fails to decode is ignored, and the prefs already in state are
                    // kept.
                    runCatching {
                        Injekt.get<Json>().decodeFromString(AlertPrefs.serializer(), it)
                    }.getOrNull()
                }
            // Cached prefs apply only when signed in; a guest keeps the prefs already shown.
            state.copy(
                prefs = cached?.takeIf { loggedIn } ?: state.prefs,
                isGuest = !loggedIn,
            )
        }
        // Starts after the synchronous update, so cached or default prefs show first and a
        // successful refresh then overwrites them.
        screenModelScope.launchIO {
            runCatching { repository.loadPrefs() }
                .onSuccess { fresh ->
                    mutableState.update { it.copy(prefs = fresh) }
                }
                .onFailure { e ->
                    // Cached prefs stay on screen; only log the failure.
                    logcat(tag = "AlertsHttp") { "alerts: prefs sync failed (cached-first): ${e.message}" }
                }
        }
    }

    /** Saves a toggle or the chapter mode: shown at once, rolled back and counted if the save fails. */
    fun save(patch: AlertPrefsPatch) {
        val before = state.value.prefs
        mutableState.update {
            it.copy(
                prefs = AlertPrefs(
                    patch.newChapter ?: before.newChapter,
                    patch.news ?: before.news,
                    patch.vote ?: before.vote,
                    patch.account ?: before.account,
                    patch.team ?: before.team,
                    patch.chapterMode ?: before.chapterMode,
                ),
            )
        }
        screenModelScope.launchIO {
            runCatching { repository.updatePrefs(patch) }
                .onSuccess { saved -> mutableState.update { it.copy(prefs = saved) } }
                .onFailure {
                    // Only the fields this patch set, and that still show its value, go back.
                    fun <T> undo(patched: T?, shown: T, old: T) = if (patched != null && shown == patched) old else shown
                    mutableState.update {
                        val cur = it.prefs
                        it.copy(
                            prefs = AlertPrefs(
                                undo(patch.newChapter, cur.newChapter, before.newChapter),
                                undo(patch.news, cur.news, before.news),
                                undo(patch.vote, cur.vote, before.vote),
                                undo(patch.account, cur.account, before.account),
                                undo(patch.team, cur.team, before.team),
                                undo(patch.chapterMode, cur.chapterMode, before.chapterMode),
                            ),
                            saveFailures = it.saveFailures + 1,
                        )
                    }
                }
        }
    }

    data class State(
        val prefs: AlertPrefs,
        /** Guest mode (not signed in). */
        val isGuest: Boolean,
        /** Failed save count; the screen shows a snackbar when it changes. */
        val saveFailures: Int = 0,
    )
}
