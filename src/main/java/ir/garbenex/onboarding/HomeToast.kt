package ir.garbenex.onboarding

import kotlinx.coroutines.flow.MutableStateFlow

/** A short message for home's toast (HomeToastHost), such as the onboarding's notifications answer. */
object HomeToast {
    val _message = MutableStateFlow<String?>(null)
}
