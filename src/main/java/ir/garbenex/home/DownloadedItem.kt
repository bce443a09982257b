/*
 * Carries a manga's id, cover and title, with no chapter number.
 */
package ir.garbenex.home

import tachiyomi.domain.manga.model.MangaCover

data class DownloadedItem(
    val mangaId: Long,
    val cover: MangaCover,
    val title: String,
)
