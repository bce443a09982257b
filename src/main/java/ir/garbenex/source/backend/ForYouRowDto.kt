/*
 * Serializable row pairing one genre with its manga; the manga list is empty when omitted.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.Serializable

@Serializable
data class ForYouRowDto(
    val genre: OnboardingGenreDto,
    val manga: List<BackendMangaList> = emptyList(),
)
