package tachiyomi.domain.release.model

/** A version of the app that can be installed. */
data class Release(
    val version: String,
    val info: String,
    val releaseLink: String,
    val assets: List<String>,
    val mandatory: Boolean,
    val sha256: String?,
)
