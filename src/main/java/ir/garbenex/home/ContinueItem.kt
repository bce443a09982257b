/*
 * Carries a manga's id, cover, title and a fractional chapter number.
 */
package ir.garbenex.home

import tachiyomi.domain.manga.model.MangaCover

data class ContinueItem(
    val mangaId: Long,
    val cover: MangaCover,
    val title: String,
    val chapterNumber: Double,
)
