package ir.garbenex.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Wire model for the translations response. Field names follow the API's snake_case
// via @SerialName; the app uses camelCase.
//
// The response holds an `active` list, a `timeline` list, optional `full_release` /
// `just_finished` objects and a `states` map. Every field has a default, so missing
// keys are accepted.

/** Translations response. */
@Serializable
data class TranslationsDto(
    val active: List<TranslationItemDto> = emptyList(),
    val timeline: List<TranslationItemDto> = emptyList(),
    @SerialName("full_release") val fullRelease: TranslationItemDto? = null,
    @SerialName("just_finished") val justFinished: JustFinishedDto? = null,
    val states: Map<String, String> = emptyMap(),
)
