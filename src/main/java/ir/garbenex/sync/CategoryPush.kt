/*
 * Serializable payload carrying one category's name, sort order and flags.
 */
package ir.garbenex.sync

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPush(
    val name: String,
    val order: Long,
    val flags: Long,
)
