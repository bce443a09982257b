package ir.garbenex.vote

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.analytics.EventClient
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.translation.TranslationRepository
import ir.garbenex.translation.TranslationsDto
import ir.tapsell.sdk.tpslak
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TreeMap
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Loads a vote round and holds the local draft until the whole allocation is saved.
 */
class VoteRoundScreenModel(
    private val resultRoundId: Long?,
) : ScreenModel {

    internal val api: VoteApiClient = VoteApiClient()
    private val translationApi: tpslak = tpslak(18)
    private val auth: AuthPreferences = Injekt.get<AuthPreferences>()
    internal val drafts: GuestVoteDraftStore = GuestVoteDraftStore()

    data class State(
        val phase: Phase,
        val round: RoundDto?,
        val draft: VoteDraft?,
        val translations: TranslationsDto?,
        val isGuest: Boolean,
        /** A save request is in flight. */
        val saving: Boolean,
        /** Server-side flag: whether this signed-in user asked to be notified on open. */
        val notifyOnOpen: Boolean?,
        /** True when the on-screen ballot matches what the server has saved. */
        val showSaved: Boolean,
    )

    enum class Phase { LOADING, READY, ERROR }

    /**
     * Starts in LOADING; the guest flag is read once here and refreshed on every successful load.
     */
    internal val _state = MutableStateFlow(
        State(Phase.LOADING, null, null, null, !auth.isLoggedIn(), false, null, false),
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Each event is delivered to one collector; send suspends only when the buffer is full.
     */
    private val _events = Channel<VoteEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        load()
        // Reload when the auth token changes; `drop(1)` skips the value emitted at subscribe time.
        screenModelScope.launch {
            auth.authToken().changes().drop(1).collect {
                // Only a sign-in reloads; a sign-out leaves the current state as it is.
                if (auth.isLoggedIn()) load()
            }
        }
    }

    /** Submits the ballot stored for the shown round, if there is one. */
    private suspend fun submitStoredDraft() {
        val round = _state.value.round ?: return
        val pref = drafts.pref
        val raw = pref.get()
        // Stored as "roundId|candidate:count,candidate:count"; any malformed entry discards it all.
        val stored = raw.substringBefore('|').toLongOrNull()?.let { storedRoundId ->
            val entries = raw.substringAfter('|')
                .split(',')
                .filter { it.isNotBlank() }
                .map { entry ->
                    val candidate = entry.substringBefore(':').toLongOrNull() ?: return@let null
                    val count = entry.substringAfter(':').toIntOrNull() ?: return@let null
                    candidate to count
                }
            // Example: "7|3:2,5:1" yields 7 to {3=2, 5=1}.
            storedRoundId to entries.toMap()
        }
        // Nothing is sent unless the stored ballot is for the shown round and has at least one
        // entry.
        val allocation = stored
            ?.takeIf { it.first == round.id }
            ?.second
            ?.takeIf { it.isNotEmpty() }
            ?: return
        // Removed before saving, so the reload after a Closed result cannot submit it again.
        pref.delete()
        // Shows the stored ballot as the draft while the request runs.
        _state.update { it.copy(draft = it.draft?.copy(draft = allocation)) }
        put(round.id, allocation, isAfterSignin = true)
    }

    /** Updates the draft locally. */
    fun edit(transform: (VoteDraft) -> VoteDraft) {
        _state.update { s ->
            val draft = s.draft ?: return@update s
            // Only an open round is editable; a closed/upcoming one is read-only.
            if (s.round?.isOpen != true) return@update s
            val next = transform(draft)
            // Example: saved {3=2} with no unsaved changes shows as saved; an empty saved map
            // never does.
            s.copy(draft = next, showSaved = next.dirtyCount <= 0 && next.saved.values.sum() > 0)
        }
    }

    /** One more vote for [candidate] while the draft is below its budget. */
    fun selectVote(candidate: RoundCandidateDto) = edit { draft ->
        if (draft.used < draft.budget) draft.copy(draft = draft.draft + (candidate.id to draft.count(candidate.id) + 1)) else draft
    }

    /** One vote less for [candidate]; a count reaching zero drops the candidate from the draft. */
    fun removeVote(candidate: RoundCandidateDto) = edit { draft ->
        val remaining = draft.count(candidate.id) - 1
        when {
            remaining < 0 -> draft
            remaining == 0 -> draft.copy(draft = draft.draft - candidate.id)
            else -> draft.copy(draft = draft.draft + (candidate.id to remaining))
        }
    }

    /** Back to the saved allocation. */
    fun cancel() = edit { it.copy(draft = it.saved) }

    /**
     * Saves a draft with unsaved changes: a guest's is stored on the device (as
     * "roundId|candidate:count,...") until sign-in, a signed-in user's is sent.
     */
    fun save() {
        val st = _state.value
        val round = st.round
        val draft = st.draft
        if (round != null && draft != null && draft.dirtyCount > 0 && !st.saving) {
            if (st.isGuest) {
                storeBallot(round.id, draft.draft)
                _events.trySend(VoteEvent.NeedsSignIn)
            } else {
                screenModelScope.launch { sendPrivateVotes(round, draft) }
            }
        }
    }

    /** Keeps [allocation] on the device for round [roundId], candidates in order and zero counts left out. */
    private fun storeBallot(roundId: Long, allocation: Map<Long, Int>) {
        val entries = TreeMap(allocation.filterValues { it > 0 }).entries
        drafts.pref.set("$roundId|" + entries.joinToString(",") { "${it.key}:${it.value}" })
    }

    suspend fun sendPrivateVotes(round: RoundDto, draft: VoteDraft) = put(round.id, draft.draft, isAfterSignin = false)

    /**
     * Saves the whole allocation and, on success, swaps in the server's saved state.
     */
    suspend fun put(pollId: Long, allocation: Map<Long, Int>, isAfterSignin: Boolean) {
        // Every branch below clears this flag.
        _state.update { it.copy(saving = true) }
        when (val outcome = api.saveAllocation(pollId, allocation)) {
            is SaveResult.Saved -> {
                val applied = outcome.round.myAllocation.associate { it.candidate to it.count }
                _state.update { s ->
                    val next = s.draft ?: VoteDraft.from(outcome.round)
                    // Zero counts are dropped, so {3=2, 5=0} becomes {3=2} and votes and saved
                    // stay identical.
                    val kept = applied.filterValues { it > 0 }
                    s.copy(
                        round = outcome.round,
                        draft = next.copy(
                            budget = outcome.round.budget,
                            draft = kept,
                            saved = kept,
                        ),
                        saving = false,
                        showSaved = applied.values.sum() > 0,
                    )
                }
                EventClient.track("vote_cast", mapOf("poll_id" to pollId.toString(), "votes" to applied.values.sum().toString()))
                _events.send(if (isAfterSignin) VoteEvent.SavedAfterSignIn else VoteEvent.Saved)
            }
            is SaveResult.OverBudget -> {
                // Only the budget changes; the draft's votes stay so the user can trim them.
                _state.update { s -> s.copy(draft = s.draft?.copy(budget = outcome.budget), saving = false) }
                _events.send(VoteEvent.OverBudget(outcome.budget))
            }
            SaveResult.Closed -> {
                _state.update { it.copy(saving = false) }
                _events.send(VoteEvent.RoundClosed)
                // Reloads to pick up the round's new state.
                load()
            }
            is SaveResult.Failed -> {
                _state.update { it.copy(saving = false) }
                // A ballot stored before sign-in is kept on the device so a later load submits it again.
                if (isAfterSignin) storeBallot(pollId, allocation)
                _events.send(VoteEvent.SaveFailed)
            }
        }
    }

    fun load() {
        screenModelScope.launch {
            _state.update { it.copy(phase = Phase.LOADING) }
            // A failure in either fetch sets ERROR; coroutineScope cancels the other fetch.
            runCatching {
                coroutineScope {
                    // Fetch the round and the translations in parallel.
                    val roundDeferred = async { fetchResultRound() }
                    val translationsDeferred = async { refreshTranslations() }
                    roundDeferred.await() to translationsDeferred.await()
                }
            }.fold(
                onSuccess = { (round, translations) ->
                    val loggedIn = auth.isLoggedIn()
                    _state.update {
                        // The draft is rebuilt from the server's data, replacing any local edits.
                        it.copy(
                            phase = Phase.READY,
                            round = round,
                            draft = round?.let(VoteDraft::from),
                            translations = translations,
                            isGuest = !loggedIn,
                            showSaved = round != null && VoteDraft.from(round).saved.values.sum() > 0,
                        )
                    }
                    if (loggedIn) {
                        // "Notify me when a new vote opens" is only offered while no round is open.
                        if (round?.state != "open") {
                            _state.update { it.copy(notifyOnOpen = api.fetchVoteAlerts()) }
                        }
                        // A ballot stored for this round is submitted once signed in.
                        submitStoredDraft()
                    }
                },
                onFailure = { _state.update { it.copy(phase = Phase.ERROR) } },
            )
        }
    }

    private suspend fun refreshTranslations(): TranslationsDto = TranslationRepository.refresh(translationApi) ?: error("translations")

    private suspend fun fetchResultRound(): RoundDto? {
        // A given result round is fetched by its id; otherwise the current round.
        resultRoundId?.let { return api.result(it) }
        // A null round still ends in READY, with no draft.
        return api.currentRound()
    }
}
