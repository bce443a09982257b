package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

/** One answer to "how did you find us" in the onboarding config: [key] is sent back, [label] shown. */
@Serializable
data class OnboardingOptionDto(
    val key: String,
    val label: String,
)
