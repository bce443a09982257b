package ir.garbenex.auth

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.news.NewsApiClient
import ir.garbenex.onboarding.OnboardingPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Phone and OTP login flow. New accounts are asked for their name and source before the
 * flow reaches [Step.DONE].
 */
class AuthFlowModel(
    val skipDone: Boolean,
) : StateScreenModel<AuthFlowModel.State>(
    initialState = State(
        step = Step.PHONE,
        firstName = "",
        lastName = "",
        phone = "",
        code = "",
        devCode = null,
        resendSeconds = 0,
        loading = false,
        errorKey = null,
        askSource = false,
        sources = emptyList(),
        source = null,
        sourceOther = "",
        picks = emptyList(),
    ),
) {
    /** Becomes true when the flow finishes while [skipDone] is set. */
    val loggedIn = MutableStateFlow(false)

    val onboardingApi = NewsApiClient(2)

    val onboardingPreferences: OnboardingPreferences = Injekt.get()

    val api = AuthApiClient()

    /** Arabic-script letters, zero-width non-joiner and spaces. */
    val nameRegex = Regex("^[\\u0600-\\u06FF\\u200c ]+$")

    enum class Step { PHONE, OTP, NAME, SOURCE, DONE }

    data class State(
        val step: Step,
        val firstName: String,
        val lastName: String,
        val phone: String,
        val code: String,
        /** Code returned by the OTP request, if the server sends one. */
        val devCode: String?,
        val resendSeconds: Int,
        val loading: Boolean,
        val errorKey: String?,
        val askSource: Boolean,
        val sources: List<String>,
        val source: String?,
        val sourceOther: String,
        val picks: List<String>,
    )

    /**
     * Return to the phone step, discarding any entered code.
     */
    fun backToPhone() {
        mutableState.update { it.copy(step = Step.PHONE, code = "", errorKey = null) }
    }

    private suspend fun enterDone() {
        // Picks are pushed before either exit, so skipDone does not skip the push.
        pushGenrePicks()
        if (skipDone) {
            // Leave the flow without showing the DONE step.
            mutableState.update { it.copy(loading = false, errorKey = null) }
            loggedIn.value = true
            return
        }
        mutableState.update {
            it.copy(
                step = Step.DONE,
                loading = false,
                errorKey = null,
                picks = onboardingPreferences.picksRaw().get()
                    .lineSequence()
                    .mapNotNull { line -> line.trim().ifEmpty { null } }
                    .toList(),
            )
        }
    }

    private suspend fun pushGenrePicks() {
        // Picks are stored one per line, and blank lines are dropped, e.g. "12\n\n 7 \n" gives
        // ["12", "7"].
        val newsIds = onboardingPreferences.picksRaw().get()
            .lineSequence()
            .mapNotNull { line -> line.trim().ifEmpty { null } }
            .toList()
        // Skip when nothing was picked or the picks were already sent.
        if (newsIds.isEmpty() || onboardingPreferences.picksPushed().get()) return
        // Bounded so a slow network doesn't hold up the flow.
        val result = withTimeoutOrNull(4000L) { api.pushPicks(newsIds) }
        // The pushed flag is set only on success, so a timeout (null result) or a failed call
        // sends the picks again on the next enterDone.
        if (result != null && result.ok) {
            onboardingPreferences.picksPushed().set(true)
        }
    }

    fun requestOtp() {
        val phone = mutableState.value.phone
        // Ignores taps while a request is already running.
        if (mutableState.value.loading) return
        // Checks only the length of 11 and the "09" prefix, e.g. "09123456789".
        if (phone.length != 11 || !phone.startsWith("09")) {
            mutableState.update { it.copy(errorKey = "invalid_phone") }
            return
        }
        mutableState.update { it.copy(loading = true, errorKey = null) }
        screenModelScope.launch {
            val res = api.requestOtp(phone)
            if (res.ok) {
                mutableState.update {
                    it.copy(step = Step.OTP, code = "", devCode = res.devCode, loading = false)
                }
                // countdown
                screenModelScope.launch {
                    mutableState.update { it.copy(resendSeconds = 28) }
                    // Counts down from 28 to zero, one step per second, and stops once it reaches
                    // zero; the clamp keeps the value from going below zero.
                    while (state.value.resendSeconds > 0) {
                        delay(1_000)
                        mutableState.update { it.copy(resendSeconds = (it.resendSeconds - 1).coerceAtLeast(0)) }
                    }
                }
            } else {
                mutableState.update { it.copy(loading = false, errorKey = res.errorKey) }
            }
        }
    }

    fun setCode(value: String) = mutableState.update {
        // Keeps only digits, capped at six, e.g. "12-34 567" gives "123456". It also clears any
        // stale error as the user types.
        it.copy(code = value.filter(Char::isDigit).take(6), errorKey = null)
    }

    fun verify() {
        val s = mutableState.value
        // This is ignored until the code has exactly six digits and no request is in flight. The
        // captured state means the phone and code sent are those at the time of the tap.
        if (s.loading || s.code.length != 6) return
        mutableState.update { it.copy(loading = true, errorKey = null) }
        screenModelScope.launch {
            val otpResult = api.verifyOtp(s.phone, s.code)
            if (!otpResult.ok) {
                return@launch mutableState.update {
                    it.copy(loading = false, errorKey = otpResult.loginError)
                }
            }
            // Only an explicit false marks a new account; a null existing flag takes the
            // returning-account path and goes straight to enterDone.
            val isNewAccount = otpResult.value.existing == false
            val nameIncomplete = isNewAccount &&
                (otpResult.value.firstName.isNullOrBlank() || otpResult.value.lastName.isNullOrBlank())
            // The NAME step is shown before sources load, so it does not wait on the network;
            // askSource is always true here.
            if (nameIncomplete) {
                mutableState.update {
                    it.copy(
                        step = Step.NAME, loading = false, errorKey = null,
                        askSource = isNewAccount,
                    )
                }
                // A failed sources call leaves an empty list rather than failing the flow.
                val sources = runCatching { onboardingApi.sources() }.getOrDefault(emptyList())
                mutableState.update { it.copy(sources = sources) }
            } else if (isNewAccount) {
                // Unlike the NAME path, the SOURCE step is shown only after sources have loaded.
                val sources = runCatching { onboardingApi.sources() }.getOrDefault(emptyList())
                mutableState.update {
                    it.copy(
                        step = Step.SOURCE, loading = false, errorKey = null,
                        sources = sources,
                    )
                }
            } else {
                enterDone()
            }
        }
    }

    fun submitSource(continueSource: Boolean) {
        val s = mutableState.value
        if (s.loading) return
        mutableState.update { it.copy(loading = true) }
        screenModelScope.launch {
            val result = api.saveSource(
                s.source,
                if (s.source == "other") s.sourceOther.trim().ifBlank { null } else null,
            )
            if (result.ok) {
                // With continueSource false, the source is saved but the flow stays on this step.
                if (continueSource) {
                    enterDone()
                } else {
                    mutableState.update { it.copy(loading = false) }
                }
            } else {
                mutableState.update { it.copy(loading = false, errorKey = result.errorKey) }
            }
        }
    }
}
