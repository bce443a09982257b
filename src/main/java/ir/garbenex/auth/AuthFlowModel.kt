package ir.garbenex.auth

import android.content.Context
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import ir.garbenex.news.NewsApiClient
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.onboarding.OnboardingPreferences
import ir.garbenex.onboarding.sources
import ir.garbenex.source.backend.OnboardingOptionDto
import kotlinx.coroutines.Job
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

    val onboardingApi = NewsApiClient()

    val onboardingPreferences: OnboardingPreferences = Injekt.get()

    val api = AuthApiClient()

    private val authPreferences: AuthPreferences = Injekt.get()

    private var countdownJob: Job? = null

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
        val sources: List<OnboardingOptionDto>,
        val source: String?,
        val sourceOther: String,
        val picks: List<GenrePick>,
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
                    .mapNotNull { line -> line.split('\t').takeIf { it.size == 2 }?.let { GenrePick(it[0], it[1]) } }
                    .toList(),
            )
        }
    }

    private suspend fun pushGenrePicks() {
        // Picks are stored one per line as slug, tab, name; blank lines are dropped, e.g.
        // "action\tAction\n\n" gives ["action"].
        val newsIds = onboardingPreferences.picksRaw().get()
            .lineSequence()
            .mapNotNull { line -> line.substringBefore('\t').trim().ifEmpty { null } }
            .toList()
        // Skip when nothing was picked or the picks were already sent.
        if (newsIds.isEmpty() || onboardingPreferences.picksPushed().get()) return
        // Bounded so a slow network doesn't hold up the flow.
        val result = withTimeoutOrNull(4000L) { api.updatePreferredGenres(newsIds) }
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
                countdownJob?.cancel()
                countdownJob = screenModelScope.launch {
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

    /** Each edit to a field clears the current error. */
    fun updatePhone(value: String) = mutableState.update { it.copy(phone = value, errorKey = null) }

    fun clearError() = mutableState.update { it.copy(errorKey = null) }

    fun setFirstName(value: String) = mutableState.update { it.copy(firstName = value, errorKey = null) }

    fun setLastName(value: String) = mutableState.update { it.copy(lastName = value, errorKey = null) }

    /** Tapping the chosen source again unselects it. */
    fun selectSource(key: String) = mutableState.update { cur -> cur.copy(source = if (cur.source == key) null else key) }

    fun updateSourceOther(value: String) = mutableState.update { it.copy(sourceOther = value) }

    private var smsRetriever: AutoCloseable? = null

    /** While the OTP step shows, a code heard in an SMS fills the code field. */
    fun startSmsRetriever(context: Context) {
        smsRetriever?.close()
        smsRetriever = OtpRetriever.start(context, ::setCode)
    }

    fun stopSmsRetriever(context: Context) {
        smsRetriever?.close()
        smsRetriever = null
    }

    /**
     * The name step: a first name is required, and each name must be in Persian letters
     * ([nameRegex]). A new account goes on to the source step, which saves the names with the
     * source; otherwise the names are saved here.
     */
    fun submitName() {
        val s = mutableState.value
        if (s.loading) return
        val first = s.firstName.trim()
        val last = s.lastName.trim()
        val error = when {
            first.isEmpty() -> "empty_fields"
            !nameRegex.matches(first) || (last.isNotEmpty() && !nameRegex.matches(last)) -> "invalid_name"
            else -> null
        }
        if (error != null) return mutableState.update { it.copy(errorKey = error) }
        if (s.askSource) return mutableState.update { it.copy(step = Step.SOURCE, errorKey = null) }
        mutableState.update { it.copy(loading = true, errorKey = null) }
        screenModelScope.launch {
            val result = api.updateProfile(first, last, "")
            if (result.ok) enterDone() else mutableState.update { it.copy(loading = false, errorKey = result.errorKey) }
        }
    }

    /** Skipping the source question saves the names without a source. */
    fun skipSource() {
        mutableState.update { it.copy(source = null) }
        submitSource(continueSource = true)
    }

    /** Leaves the flow from the DONE step. */
    fun finish() {
        loggedIn.value = true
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
                    it.copy(loading = false, errorKey = otpResult.errorKey)
                }
            }
            // An account never asked for its source is new; one the backend says needs a profile
            // is asked for its name first. A returning account goes straight to enterDone.
            val isNewAccount = !otpResult.askedSource
            val nameIncomplete = otpResult.needsProfile
            // The names the sign-in stored fill the NAME and DONE steps.
            mutableState.update { it.copy(firstName = authPreferences.firstName().get(), lastName = authPreferences.lastName().get()) }
            // The NAME step is shown before sources load, so it does not wait on the network.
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
            val result = api.updateProfile(
                s.firstName.trim(),
                s.lastName.trim(),
                (if (s.source == "other") s.sourceOther.trim().ifBlank { null } else null) ?: s.source.orEmpty(),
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
