/*
 * Drives the supporter wall screen through one shared State flow. load fills it from login status,
 * billing history and a fetch of up to 24 supporters of each kind. setOptIn sends the toggle and
 * reloads only when the server answers. view turns a State and wall into what the screen shows.
 */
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
            // loading is set and failed cleared before the network calls, so a retry shows the
            // loading state again.
            state.update { it.copy(loading = true, failed = false) }
            val isGuest = !authPreferences.isLoggedIn()
            // Guests skip the billing call. hasHistory is true only when the subscription reports
            // a first_started_at.
            val hasHistory = !isGuest && billing.subscription()?.first_started_at != null
            val wall = client.fetch(24)
            // When the fetch fails, failed is set but the previous wall stays, so earlier data
            // remains visible.
            state.update { it.copy(loading = false, failed = wall == null, isGuest = isGuest, hasHistory = hasHistory, wall = wall ?: it.wall) }
        }
    }

    fun setOptIn(show: Boolean) {
        // toggling is set before the launch so it takes effect at once; a failed request only
        // clears it, with no reload.
        state.update { it.copy(toggling = true) }
        screenModelScope.launch {
            val me = client.setOptIn(show)
            state.update { it.copy(toggling = false) }
            if (me != null) load()
        }
    }

    /** What the wall shows: the viewer's own entry pinned on top, the others, and which opt-in row applies. */
    internal fun view(s: State, wall: SupporterWallDto): WallView {
        // The pinned entry is the first is_me entry in active then former, else the me entry when
        // opted in.
        val all = wall.active + wall.former
        val me = wall.me
        return WallView(
            pinned = all.firstOrNull { it.is_me } ?: me?.entry?.takeIf { me.opted_in },
            active = wall.active.filterNot { it.is_me },
            former = wall.former.filterNot { it.is_me },
            optInRow = when {
                s.isGuest -> OptInRow.SIGN_IN
                // A logged-in viewer who is not a current supporter but has a past subscription
                // still gets TOGGLE.
                me?.is_supporter == true || s.hasHistory -> OptInRow.TOGGLE
                else -> OptInRow.HIDDEN
            },
            optedIn = me?.opted_in == true,
            hiddenByStaff = me?.hidden_by_staff == true,
            earlyDays = wall.count_active == 0,
            showJoinSlot = me?.is_supporter != true,
            countActive = wall.count_active,
            countFormer = wall.count_former,
        )
    }

}
