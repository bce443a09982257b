/*
 * Three exclusive states a status grid can show while its titles load.
 */
package ir.garbenex.translation

import tachiyomi.domain.manga.model.Manga

internal sealed interface BrowseGridState {
    data object Loading : BrowseGridState
    data class Ready(val manga: List<Manga>) : BrowseGridState
    data object Error : BrowseGridState
}
