/*
 * Serializable onboarding settings: a percentage plus lists of source and genre options.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as zero or empty lists.
 */
@Serializable
data class OnboardingConfigDto(
    @SerialName("arm_b_percent")
    val armBPercent: Int = 0,
    val sources: List<OnboardingOptionDto> = emptyList(),
    val genres: List<OnboardingGenreDto> = emptyList(),
)
