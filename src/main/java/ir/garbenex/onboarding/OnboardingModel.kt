package ir.garbenex.onboarding

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.base.BasePreferences
import ir.garbenex.analytics.EventClient
import ir.garbenex.auth.AuthApiClient
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.news.NewsApiClient
import ir.garbenex.source.backend.OnboardingGenreDto
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.TranslationsDto
import ir.tapsell.sdk.tpslak
import ir.tapsell.sdk.tpsla.tpsla
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import tachiyomi.core.common.util.lang.withIOContext
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import kotlin.random.Random

/**
 * State + actions for the first-run onboarding. Every backend call is bounded by a
 * timeout, so a dead network can never strand a fresh install on a blank screen.
 *
 * The [OnboardingFlow.After] when in [finishGenres] decides whether the flow moves on
 * to the now-translating step or finishes right away.
 */
class OnboardingModel(
    private val api: NewsApiClient = NewsApiClient(),
    private val accessClient: tpsla = tpsla(5),
    internal val prefs: OnboardingPreferences = Injekt.get(),
    private val basePreferences: BasePreferences = Injekt.get(),
    private val pushPicks: suspend (List<String>) -> Boolean = { slugs ->
        AuthApiClient().updatePreferredGenres(slugs).ok
    },
    private val loadTranslations: suspend () -> TranslationsDto? = {
        runCatching {
            val client = tpslak(18)
            withIOContext {
                client.get(
                    unlocked = Injekt.get<AuthPreferences>().isPremium().get(),
                )
            }
        }.getOrNull()
    },
    internal val track: (String, Map<String, String>) -> Unit = EventClient::track,
) : StateScreenModel<OnboardingModel.State>(State()) {

    data class State(
        val step: Step = Step.LOADING,
        val arm: String = "A",
        val genres: List<OnboardingGenreDto> = emptyList(),
        val genresFailed: Boolean = false,
        val picked: List<String> = emptyList(),
        val freeSampleCount: Int = 3,
        val covers: List<String> = emptyList(),
        val signedIn: Boolean = false,
        val authRequested: Boolean = false,
        val nowTranslating: List<TranslationItemDto> = emptyList(),
        /** Set when the welcome step asks to sign in; the screen opens the sign-in flow. */
        val showAuth: Boolean = false,
        /** Set once the flow ends; the caller performs the actual navigation. */
        val finished: Finish? = null,
    )

    enum class Step { LOADING, WELCOME, GENRES, NOW_TRANSLATING }

    enum class Finish { GUEST, SIGNED_IN }

    init {
        screenModelScope.launch {
            // Parallel and bounded: the cover strip needs only `for-you`; arm, access and
            // genres need only the config.
            val configDeferred = async {
                withTimeoutOrNull(4_000) { api.fetchOnboardingConfig() }
            }
            val accessDeferred = async {
                withTimeoutOrNull(4_000) { accessClient.fetch() }
            }
            val coversDeferred = async {
                withTimeoutOrNull(4_000) { fetchForYou(api, emptyList()) }
            }
            val config = configDeferred.await()
            val access = accessDeferred.await()

            val freeSampleCount = access?.freeSampleCount
            // Sticky arm: a saved arm always wins; only an install without one rolls it.
            val saved = prefs.arm().get()
            // A saved arm is reused unchanged. Otherwise the config percent is clamped to 0..100
            // and a missing config counts as 0, so every install gets "A". With 30, nextInt(100)
            // gives 0..99, and the 30 values below 30 pick "B".
            val arm = saved.ifEmpty {
                val percent = config?.armBPercent?.coerceIn(0, 100) ?: 0
                (if (Random.nextInt(100) < percent) "B" else "A").also { prefs.arm().set(it) }
            }

            // Arm B lands on genre picks; Arm A on the welcome step.
            val startStep = if (arm == "B") Step.GENRES else Step.WELCOME
            mutableState.update {
                it.copy(
                    arm = arm,
                    step = startStep,
                    genres = config?.genres ?: emptyList(),
                    genresFailed = config == null || config.genres.isEmpty(),
                    freeSampleCount = freeSampleCount ?: it.freeSampleCount,
                )
            }
            track("onboarding_view", mapOf("arm" to arm, "step" to startStep.name.lowercase()))

            // Covers are awaited only after the first update, so a slow feed cannot hold the
            // screen on LOADING. Entries without a thumbnail are dropped, duplicates removed, and
            // at most three kept.
            mutableState.update { current ->
                current.copy(
                    covers = (coversDeferred.await()?.rows ?: emptyList())
                        .flatMap { it.manga }
                        .mapNotNull { it.thumbnailUrl }
                        .distinct()
                        .take(3),
                )
            }
        }
    }

    // ── actions ─────────────────────────────────────────────────────────────────────

    /** Welcome → genres. */
    fun toGenres() {
        mutableState.update { it.copy(step = Step.GENRES) }
        track("onboarding_view", mapOf("arm" to state.value.arm, "step" to "genres"))
    }

    /** Welcome → sign-in: the screen opens the sign-in flow. */
    fun requestSignIn() {
        mutableState.update { it.copy(showAuth = true) }
        track("onboarding_view", mapOf("arm" to state.value.arm, "step" to "auth"))
    }

    /** The screen has opened the sign-in flow. */
    fun authShown() = mutableState.update { it.copy(showAuth = false) }

    /** The load of the titles being translated that sign-in started; the step choice waits for it. */
    private var translationsLoad: Job? = null

    /**
     * Back from the sign-in flow: a signed-in user leaves the welcome step for the genres, and the
     * titles being translated load for the step after them.
     */
    fun refreshSignIn() {
        if (state.value.signedIn || !Injekt.get<AuthPreferences>().isLoggedIn()) return
        val toGenres = state.value.step == Step.WELCOME
        mutableState.update { it.copy(signedIn = true, step = if (toGenres) Step.GENRES else it.step) }
        if (toGenres) track("onboarding_view", mapOf("arm" to state.value.arm, "step" to "genres"))
        translationsLoad = screenModelScope.launch {
            val active = loadTranslations()?.active.orEmpty()
            mutableState.update { it.copy(nowTranslating = active) }
        }
    }

    /** A tap on a genre chip picks it, or unpicks it. */
    fun toggleGenre(slug: String) = mutableState.update {
        it.copy(picked = if (slug in it.picked) it.picked - slug else it.picked + slug)
    }

    /** Returns to the welcome step. */
    fun backToWelcome() {
        mutableState.update { it.copy(step = Step.WELCOME) }
    }

    /**
     * Genres → done. Pushes the picks to the backend (bounded by a timeout) and records
     * a successful push; then either shows the now-translating step or finishes.
     */
    fun finishGenres() {
        // The picks are captured when the call is made. The step choice below reads the live state
        // after the push and the load of the titles being translated instead.
        val snapshot = state.value
        screenModelScope.launch {
            val picked = snapshot.picked
            // With no picks, nothing is pushed and the flag is never set here.
            if (picked.isNotEmpty()) {
                // A timeout gives null, so only an explicit true from the push records
                // picksPushed. False or a timeout leaves it unset, and the flow still moves on.
                val synced = withTimeoutOrNull(4_000) { pushPicks(picked) }
                if (synced == true) {
                    prefs.picksPushed().set(true)
                }
            }
            translationsLoad?.join()
            val after = if (state.value.nowTranslating.size > 0) {
                OnboardingFlow.After.NOW_TRANSLATING
            } else {
                OnboardingFlow.After.FINISH_SIGNED_IN
            }
            when (after) {
                OnboardingFlow.After.NOW_TRANSLATING ->
                    mutableState.update { it.copy(step = Step.NOW_TRANSLATING) }
                else ->
                    finishSignedIn()
            }
        }
    }

    /** Stores the picked genres locally, then finishes as a guest. */
    fun finishAsGuest() {
        val value = state.value
        val names = value.genres.associate { it.slug to it.name }
        // Picked slugs missing from the loaded genres are skipped, but the tracked count still
        // includes them.
        prefs.setPicks(ArrayList(value.picked.mapNotNull { slug -> names[slug]?.let { GenrePick(slug, it) } }))
        finish(Finish.GUEST, mapOf("picks" to value.picked.size.toString()))
    }

    /** Finishes the flow as a signed-in user. */
    fun finishSignedIn() = finish(Finish.SIGNED_IN, mapOf("picks" to state.value.picked.size.toString()))

    internal fun finish(
        kind: Finish,
        target: Map<String, String> = emptyMap(),
    ) {
        // The onboarding is marked as shown only once the final screen is reached.
        basePreferences.shownOnboardingFlow.set(true)
        track(
            "onboarding_done",
            mapOf("arm" to state.value.arm, "path" to kind.name.lowercase()) + target,
        )
        // Set last, after the preference and the event, because the caller navigates as soon as it
        // sees this.
        mutableState.update { it.copy(finished = kind) }
    }
}
