/*
 * Serializable wall entry where every field has a default, so missing JSON keys decode without
 * error.
 */
package ir.garbenex.supporter

import kotlinx.serialization.Serializable

@Serializable
data class WallEntryDto(
    val name: String = "",
    val initial: String = "",
    val tier: String? = null,
    val since: String? = null,
    val until: String? = null,
    val is_me: Boolean = false,
)
