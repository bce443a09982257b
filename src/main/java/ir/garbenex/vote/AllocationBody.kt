/*
 * Wraps the allocation list so that it serializes as an object with a single allocations array.
 */
package ir.garbenex.vote

import kotlinx.serialization.Serializable

@Serializable
data class AllocationBody(val allocations: List<AllocationDto>)
