/*
 * Serializable genre with a slug and a name; both are required on decode.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingGenreDto(
    val slug: String,
    val name: String,
)
