/*
 * A serializable pair holding a finished item and an optional next item.
 */
package ir.garbenex.translation

import kotlinx.serialization.Serializable

@Serializable
data class JustFinishedDto(val item: TranslationItemDto, val next: TranslationItemDto? = null)
