/*
 * Extensions on the domain manga: its downloaded-chapter filter, read from the chapter flag bits,
 * and a copy into the source-side SManga.
 */
package eu.kanade.domain.manga.model

import eu.kanade.tachiyomi.source.model.SManga
import tachiyomi.core.common.preference.TriState
import tachiyomi.domain.manga.model.Manga

val Manga.downloadedFilter: TriState get() = chapterFilter(Manga.CHAPTER_DOWNLOADED_MASK, Manga.CHAPTER_SHOW_DOWNLOADED)

fun Manga.toSManga(): SManga = SManga.create().also {
    it.url = url
    it.title = title
    it.artist = artist
    it.author = author
    it.description = description
    // The genre list becomes one comma-separated string; a null list gives an empty string.
    it.genre = genre.orEmpty().joinToString()
    it.status = status.toInt()
    it.thumbnail_url = thumbnailUrl
    it.update_strategy = updateStrategy
    it.initialized = initialized
}
