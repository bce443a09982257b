/*
 * Decodes one chapter with its pages; missing pages give an empty list.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

@Serializable
data class BackendChapterDetail(
    val id: Long,
    val name: String,
    val pages: List<BackendPage> = emptyList(),
)
