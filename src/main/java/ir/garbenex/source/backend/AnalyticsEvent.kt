/*
 * Serializable analytics event holding a name and string properties, which default to empty.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEvent(
    val name: String,
    val props: Map<String, String> = emptyMap(),
)
