package ir.garbenex.home

import tachiyomi.domain.manga.model.MangaCover

/** One followed title with something new, as listed on Home. */
data class FollowedRow(
    val mangaId: Long,
    val title: String,
    val cover: MangaCover,
    val chip: FollowedChip,
    val at: FollowedWhen,
)
