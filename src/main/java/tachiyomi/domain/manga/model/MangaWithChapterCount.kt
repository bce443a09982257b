/*
 * Pairs a manga with a count of its chapters.
 */
package tachiyomi.domain.manga.model

data class MangaWithChapterCount(
    val manga: Manga,
    val chapterCount: Long,
)
