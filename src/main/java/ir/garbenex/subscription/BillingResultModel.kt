/*
 * Runs the purchase-result screen's check of whether the user became premium. The starting state
 * comes from the status hint, and any hint other than "gateway" launches verify, which polls the
 * subscription API, saves the premium flag and moves the state to Success or Failed.
 */
package ir.garbenex.subscription

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.analytics.EventClient
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class BillingResultModel(
  private val statusHint: String,
  code: Int?,
) : ScreenModel {

  sealed interface State {
    data object Verifying : State
    data class Success(val facts: SuccessFacts) : State
    data object Failed : State
    data class GatewayError(val code: Int?) : State
  }

  private val api = BillingApiClient()
  private val authPreferences: AuthPreferences = Injekt.get()

  /**
   * A "gateway" hint shows GatewayError with the passed code and runs no check; any other hint
   * starts in Verifying.
   */
  val state: MutableStateFlow<State> = MutableStateFlow(
    if (statusHint == "gateway") State.GatewayError(code) else State.Verifying,
  )

  init {
    if (statusHint != "gateway") {
      screenModelScope.launch { verify() }
    }
  }

  private suspend fun verify() {
    // Number of subscription checks to make, depending on the status reported by the gateway
    val attempts = when (statusHint.lowercase()) {
      "pending", "ok" -> 6
      "gateway" -> 0
      else -> 2
    }
    // For example, "ok" gives 6 attempts with five 2-second waits, about 10 seconds, before
    // Failed; unknown hints give 2 attempts.
    repeat(attempts) { index ->
      val dto = api.subscription()
      if (dto != null) {
        // The flag is saved even when false, so a non-premium reply is recorded too.
        authPreferences.isPremium().set(dto.is_premium)
        if (dto.is_premium) {
          EventClient.track("purchase_success", emptyMap())
          state.value = State.Success(
            SuccessFacts(
              tierCode = dto.plan?.code,
              until = SupporterLogic.fullDate(dto.expires_at),
              votes = SupporterLogic.voteBudget(dto.plan),
            ),
          )
          return
        }
      }
      if (index < attempts - 1) delay(2_000)
    }
    state.value = State.Failed
  }
}
