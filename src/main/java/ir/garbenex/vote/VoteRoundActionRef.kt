/*
 * Lets many zero-argument screen actions share one callable type: each instance holds a receiver
 * and an integer kind, and invoke casts the receiver to the model type that kind expects and runs
 * the matching action. The secondary constructor derives the reflective owner class, name and
 * signature from the kind, so callers pass only a receiver and kind. Most branches replace model
 * state through update with copy, while a few launch suspend work in the model's screenModelScope.
 * The receiver must be of the type its kind casts to.
 */
package ir.garbenex.vote

import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.onboarding.GenrePick
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import java.util.TreeMap

/**
 * Function references to the screen models' actions; [kind] picks the action that [invoke] runs.
 */
class VoteRoundActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function0<Any?> {

    /**
     * Arity and flags are always 0 here; only kinds 17 and 21 to 23 get their own owner, name and
     * signature, and every other kind is described as the news model's retry.
     */
    constructor(receiver: Any?, kind: Int) : this(
        0,
        receiver,
        when (kind) {
            17 -> ir.garbenex.supporter.SupporterWallModel::class.java
            21, 22, 23 -> ir.garbenex.vote.VoteRoundScreenModel::class.java
            else -> ir.garbenex.news.NewsSearchModel::class.java
        },
        when (kind) {
            17, 23 -> "load"
            21 -> "cancel"
            22 -> "save"
            else -> "retry"
        },
        when (kind) {
            17, 23 -> "load()V"
            21 -> "cancel()V"
            22 -> "save()V"
            else -> "retry()V"
        },
        0,
        kind,
    )

    /**
     * Always returns Unit; kinds 21 and 22 have their own branches, while 23 and any unlisted kind
     * fall to else, which loads the vote round.
     */
    override fun invoke(): Any? {
        when (kind) {
            20 -> (receiver as ir.garbenex.ui.search.GarbenexSearchScreenModel).let { vm ->
                vm.recentCache = emptyList()
                vm.prefs.edit().remove("recent_searches_ordered").remove("recent_searches").apply()
            }
            19 -> (receiver as ir.garbenex.ui.search.GarbenexSearchScreenModel).let { vm ->
                vm._query.update { "" }
                vm.mutableState.update { ir.garbenex.ui.search.GarbenexSearchUiState.Resting }
            }
            18 -> (receiver as ir.garbenex.ui.search.GarbenexSearchScreenModel).let { vm ->
                val results = vm.state.value as? ir.garbenex.ui.search.GarbenexSearchUiState.Results
                // Loads the next page only from a Results state that has more pages and is not
                // already loading; in any other state this does nothing.
                if (results != null && results.hasNextPage && !results.isLoading) {
                    // Setting isLoading first makes a second call fail the check above until the
                    // fetch ends. For example, currentPage 2 leads to a request for page 3 with
                    // the same query and filters.
                    vm.mutableState.update { results.copy(isLoading = true) }
                    val query = results.query
                    val filters = results.filters
                    val page = results.currentPage + 1
                    // Only one results request runs at a time.
                    vm.resultsJob?.cancel()
                    vm.resultsJob = vm.screenModelScope.launch { vm.fetchResults(page, query, filters) }
                }
            }
            17 -> (receiver as ir.garbenex.supporter.SupporterWallModel).load()
            16 -> (receiver as ir.garbenex.subscription.SupporterModel).let { vm ->
                vm.state.update {
                    // Closes the plan picker and resets the selection to the default tier computed
                    // from the loaded plans and the current subscription's plan code, if there is
                    // one.
                    it.copy(
                        showPlanPicker = false,
                        selectedPlanCode = ir.garbenex.subscription.SupporterLogic.defaultTier(
                            null,
                            it.plans, it.sub?.plan?.code,
                        ),
                    )
                }
            }
            15 -> (receiver as ir.garbenex.subscription.SupporterModel).let { vm ->
                if (vm.state.value.isGuest) { vm.state.update { it.copy(showAuthPrompt = true) } } else { vm.checkout() }
            }
            14 -> (receiver as ir.garbenex.subscription.SupporterModel).let { vm ->
                vm.state.update { it.copy(checkoutError = null, showAuthPrompt = false) }
                vm.checkout()
            }
            13 -> (receiver as ir.garbenex.subscription.SupporterModel).state.update { it.copy(showAuthPrompt = false) }
            12 -> (receiver as ir.garbenex.subscription.SupporterModel).state.update { it.copy(claimExpiredNotice = false) }
            11 -> (receiver as ir.garbenex.subscription.SupporterModel).load()
            10 -> (receiver as ir.garbenex.subscription.SupporterModel).state.update { it.copy(letterExpanded = !it.letterExpanded) }
            9 -> (receiver as ir.garbenex.onboarding.OnboardingModel).let { vm ->
                vm.mutableState.update { it.copy(step = ir.garbenex.onboarding.OnboardingModel.Step.GENRES) }
                // The view event is tracked after the step changes, tagged with the state's arm
                // and the genres step.
                vm.track("onboarding_view", mapOf("arm" to vm.state.value.arm, "step" to "genres"))
            }
            8 -> (receiver as ir.garbenex.onboarding.OnboardingModel).let { vm ->
                vm.mutableState.update { it.copy(showAuth = true) }
                vm.track("onboarding_view", mapOf("arm" to vm.state.value.arm, "step" to "auth"))
            }
            // Save the picked genres, then finish as guest or continue signed in.
            7 -> (receiver as ir.garbenex.onboarding.OnboardingModel).let { vm ->
                val st = vm.state.value
                // Maps slugs to display names so each picked slug is stored with its name; picked
                // slugs missing from the loaded genres are dropped by mapNotNull.
                val namesBySlug = st.genres.associate { it.slug to it.name }
                vm.prefs.setPicks(st.picked.mapNotNull { slug -> namesBySlug[slug]?.let { GenrePick(slug, it) } })
                // Guests finish at once with the pick count, for example "3" for three picked
                // slugs, while signed-in users sync their genres in a coroutine.
                if (!st.signedIn) vm.finish(ir.garbenex.onboarding.OnboardingModel.Finish.GUEST, mapOf("picks" to st.picked.size.toString()))
                else vm.screenModelScope.launch { vm.syncGenres(st) }
            }
            6 -> (receiver as ir.garbenex.onboarding.OnboardingModel).finishAsGuest()
            5 -> (receiver as ir.garbenex.onboarding.OnboardingModel).finishSignedIn()
            4 -> (receiver as ir.garbenex.onboarding.OnboardingModel).backToWelcome()
            3 -> (receiver as ir.garbenex.onboarding.OnboardingModel).finishSignedIn()
            2 -> (receiver as ir.garbenex.onboarding.OnboardingModel).finishSignedIn()
            1 -> (receiver as ir.garbenex.news.NewsSearchModel).search(true)
            0 -> (receiver as ir.garbenex.vote.VoteRoundScreenModel).let { vm ->
                vm.screenModelScope.launch { vm.send() }
            }
            21 -> (receiver as ir.garbenex.vote.VoteRoundScreenModel).edit { it.copy(saveError = false) }
            22 -> (receiver as ir.garbenex.vote.VoteRoundScreenModel).let { vm ->
                val st = vm._state.value
                val round = st.round
                val draft = st.draft
                // Saving needs a loaded round, a draft with at least one unsaved change and no
                // save already running; otherwise nothing happens.
                if (round != null && draft != null && draft.dirtyCount > 0 && !st.saving) {
                    if (st.isGuest) {
                        // Guests keep their draft locally: positive values only, sorted by key.
                        val entries = TreeMap(draft.draft.filterValues { it > 0 }).entries
                        // Stores the round id, a bar, then key=value pairs joined by commas; for
                        // round 7 and draft {b=2, a=1, c=0} the stored value is 7|a=1,b=2.
                        vm.drafts.pref.set("${round.id}|" + entries.joinToString(",") { "${it.key}=${it.value}" })
                        // After the draft is stored, the guest is asked to sign in through a
                        // one-off event, and trySend does not suspend.
                        vm._events.trySend(VoteEvent.NeedsSignIn)
                    } else {
                        vm.screenModelScope.launch { vm.sendPrivateVotes(round, draft) }
                    }
                }
            }
            else -> (receiver as ir.garbenex.vote.VoteRoundScreenModel).load()
        }
        return Unit
    }
}
