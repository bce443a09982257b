package ir.garbenex.supporter

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.subscription.BillingApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class SupporterWallModel : ScreenModel {

    data class State(
        val loading: Boolean,
        val failed: Boolean,
        val isGuest: Boolean,
        val hasHistory: Boolean,
        val wall: SupporterWallDto?,
        val toggling: Boolean,
    )

    private val client = SupporterWallClient()
    private val billing = BillingApiClient()
    private val authPreferences: AuthPreferences = Injekt.get()
    /**
     * Initial state is loading, as a guest, with no wall data and no toggle in progress.
     */
    val state = MutableStateFlow(
        State(
            loading = true,
            failed = false,
            isGuest = true,
            hasHistory = false,
            wall = null,
            toggling = false,
        ),
    )

    override fun onDispose() {}

    fun load() {
        screenModelScope.launch {
            // Each load clears failed, so a retry drops the previous error while it runs.
            state.update { it.copy(loading = true, failed = false) }
        }
    }

}
