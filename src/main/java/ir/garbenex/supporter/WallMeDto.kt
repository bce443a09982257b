/*
 * Serializable status record whose fields all default, so keys missing from input decode as false
 * or null.
 */
package ir.garbenex.supporter

import kotlinx.serialization.Serializable

@Serializable
data class WallMeDto(
    val opted_in: Boolean = false,
    val hidden_by_staff: Boolean = false,
    val is_supporter: Boolean = false,
    val entry: WallEntryDto? = null,
)
