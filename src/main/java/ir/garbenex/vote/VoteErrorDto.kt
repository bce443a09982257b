/*
 * Missing JSON fields decode to an empty code and detail and a null budget.
 */
package ir.garbenex.vote

import kotlinx.serialization.Serializable

@Serializable
data class VoteErrorDto(
    val code: String = "",
    val detail: String = "",
    val budget: Int? = null,
)
