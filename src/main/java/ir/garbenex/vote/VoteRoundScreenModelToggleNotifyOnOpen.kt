package ir.garbenex.vote

import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Sets "notify me when a vote opens" server-side; if the server refuses it, shows [current] again. */
fun VoteRoundScreenModel.toggleNotifyOnOpen(current: Boolean) {
    screenModelScope.launch {
        // On success nothing is written here; only a refusal resets the flag to current.
        val ok = api.setVoteAlerts(!current)
        if (!ok) {
            _state.update { it.copy(notifyOnOpen = current) }
        }
    }
}
