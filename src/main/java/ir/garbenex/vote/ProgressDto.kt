/*
 * Serializable progress count; a missing field decodes as published 0 and total null.
 */
package ir.garbenex.vote

import kotlinx.serialization.Serializable

@Serializable
data class ProgressDto(
    val published: Int = 0,
    val total: Int? = null,
)
