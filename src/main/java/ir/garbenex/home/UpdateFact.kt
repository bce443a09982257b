package ir.garbenex.home

import tachiyomi.domain.manga.model.MangaCover

/**
 * A chapter update for one library title.
 */
internal data class UpdateFact(
    val mangaId: Long,
    val title: String,
    val cover: MangaCover,
    val chapterName: String,
    val fetchedAtMs: Long,
)
