/*
 * Keeps the supporter screen's state in one StateFlow and fills it from billing, sign-in and
 * supporter-wall calls. load sets guest status, plans, subscription and wall, then picks a
 * selected plan. checkout sends that selection and turns the reply into a gateway event or an
 * error message in state. The other actions edit the state, and startRenew and onSignedIn hand on
 * to checkout, which needs a signed-in account and a non-blank selectedCode. Results are merged
 * with update, which applies each change to the latest state.
 */
package ir.garbenex.subscription

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.supporter.SupporterWallClient
import ir.garbenex.supporter.SupporterWallDto
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@Suppress("UnusedPrivateMember")
class SupporterModel(
    renewMode: Boolean,
) : ScreenModel {

    private val api: BillingApiClient = BillingApiClient()
    private val wallClient: SupporterWallClient = SupporterWallClient()
    private val authPreferences: AuthPreferences = Injekt.get()

    data class State(
        val loading: Boolean = true,
        val loadFailed: Boolean = false,
        val isGuest: Boolean = true,
        val sub: SubscriptionDto? = null,
        val plans: List<PlanDto> = emptyList(),
        val selectedCode: String = "",
        val renewMode: Boolean = false,
        val wall: SupporterWallDto? = null,
        val letterExpanded: Boolean = false,
        val busy: Boolean = false,
        val checkoutError: String? = null,
        val showSignIn: Boolean = false,
    )

    /**
     * The constructor's renewMode only seeds the first state; startRenew can switch it on later.
     */
    val state = MutableStateFlow(State(renewMode = renewMode))
    /**
     * As a StateFlow it holds the last checkout outcome, and an emit equal to the current value is
     * dropped.
     */
    val event = MutableStateFlow<SupporterEvent?>(null)

    fun load() {
        screenModelScope.launch {
            // Read again on each load, so a load after signing in leaves guest mode.
            val isGuest = !authPreferences.isLoggedIn()
            state.update { it.copy(loadFailed = false, isGuest = isGuest) }
            // Plans already in the state are reused; only an empty list triggers a fetch.
            val plans = state.value.plans.takeIf { it.isNotEmpty() } ?: api.plans()
            // Guests skip the subscription fetch; a subscription that does come back also updates
            // the stored premium flag.
            val sub = if (isGuest) null else api.subscription()
            if (sub != null) {
                authPreferences.isPremium().set(sub.is_premium)
            }
            val wall = wallClient.fetch(4)
            // A fetch that returned null falls back to what the state already held, so a failed
            // refresh keeps earlier data.
            state.update { current ->
                val newPlans = plans ?: current.plans
                val newSub = sub ?: current.sub
                // Example: a signed-in user whose subscription call returns null, with none held
                // before, gets loadFailed true even when plans arrived; a guest fails only without
                // plans.
                val failed = plans == null || (!isGuest && newSub == null)
                val newWall = wall ?: current.wall
                // Keep the current selection only if it still names one of the plans.
                val selected = current.selectedCode.takeIf { code -> newPlans.any { it.code == code } }
                    ?: SupporterLogic.defaultTier(
                        newSub?.previous_tier,
                        newPlans,
                        if (current.renewMode) newSub?.plan?.code else null,
                    )
                current.copy(
                    loading = false,
                    loadFailed = failed,
                    sub = newSub,
                    plans = newPlans,
                    selectedCode = selected,
                    wall = newWall,
                )
            }
        }
    }

    fun checkout() {
        // The snapshot is taken before launching, so the code checked here is the code sent.
        val s = state.value
        // While busy, a second call does nothing; a blank selection also does nothing.
        if (s.busy || s.selectedCode.isBlank()) return
        state.update { it.copy(busy = true, checkoutError = null) }
        screenModelScope.launch {
            val loggedIn = authPreferences.isLoggedIn()
            // Guests never reach checkout; the sign-in prompt is shown instead.
            if (!loggedIn) {
                state.update { it.copy(showSignIn = true, busy = false) }
                return@launch
            }
            // The gateway URL wins; a gateway code or ref alone means a gateway error; neither
            // gives an inline message.
            val resp = api.checkout(s.selectedCode)
            if (resp.gatewayUrl != null) {
                event.emit(SupporterEvent.OpenGateway(resp.gatewayUrl))
                state.update { it.copy(busy = false) }
            } else if (resp.gatewayCode != null || resp.ref != null) {
                event.emit(SupporterEvent.GatewayError(resp.gatewayCode, resp.ref))
                state.update { it.copy(busy = false) }
            } else {
                state.update { it.copy(
                    checkoutError = resp.errorDetail ?: "Couldn't start a secure checkout. Try again in a moment.",
                    busy = false,
                ) }
            }
        }
    }

    fun select(plan: PlanDto) = state.update { it.copy(selectedCode = plan.code) }

    fun onCtaClick() = checkout()

    /** The renewal starts from the plan the subscription runs on. */
    fun startRenew() {
        state.update { it.copy(renewMode = true, selectedCode = it.sub?.plan?.code ?: it.selectedCode) }
        // update has finished by now, so checkout reads the new selectedCode.
        checkout()
    }

    fun toggleLetter() = state.update { it.copy(letterExpanded = !it.letterExpanded) }

    fun dismissSignIn() = state.update { it.copy(showSignIn = false) }

    /** Back from sign-in the account is loaded, then the checkout that asked for it goes on. */
    fun onSignedIn() {
        dismissSignIn()
        load()
        checkout()
    }

    fun setWallOptIn(show: Boolean) {
        screenModelScope.launch {
            // A null result leaves state unchanged; with no wall loaded, wall stays null.
            val me = wallClient.setOptIn(show) ?: return@launch
            state.update { it.copy(wall = it.wall?.copy(me = me)) }
        }
    }

    /**
     * Cleared once shown, so the same message doesn't appear twice.
     */
    fun consumeCheckoutError() = state.update { it.copy(checkoutError = null) }

    override fun onDispose() {}
}
