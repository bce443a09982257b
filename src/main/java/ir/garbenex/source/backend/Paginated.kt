package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

/**
 * One page of a backend list: the total [count] across all pages, the URL of the [next] page
 * (null on the last page) and this page's [results].
 */
@Serializable
data class Paginated<T>(
    val count: Int,
    val next: String? = null,
    val results: List<T>,
)
