package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

/** Response holding the rows of the "For You" feed; [rows] is empty when absent. */
@Serializable
data class ForYouDto(
    val rows: List<ForYouRowDto> = emptyList(),
)
