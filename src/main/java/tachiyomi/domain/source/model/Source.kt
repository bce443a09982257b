package tachiyomi.domain.source.model

/** A source as lists and settings show it. */
data class Source(
    val id: Long,
    val lang: String,
    val name: String,
)
