/*
 * Keeps starter lists apart from the remaining for-you rows.
 */
package ir.garbenex.home

import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.ForYouRowDto

data class StarterSplit(
    val starters: List<BackendMangaList>,
    val rest: List<ForYouRowDto>,
)
