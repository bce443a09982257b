package ir.garbenex.vote

import kotlinx.serialization.Serializable

/** One line of a ballot: [count] votes for the candidate [candidate]. */
@Serializable
data class AllocationDto(val candidate: Long, val count: Int)
