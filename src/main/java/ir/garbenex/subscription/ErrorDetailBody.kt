package ir.garbenex.subscription

import kotlinx.serialization.Serializable

/**
 * Shape of `{"detail": ..., "code": N, "ref": N}` error bodies.
 */
@Serializable
data class ErrorDetailBody(val detail: String = "", val code: Int? = null, val ref: Long? = null)
