package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga

/** A place manga come from. */
interface Source {

    /** Stored with every manga of this source, so it must never change. */
    val id: Long

    val name: String

    val lang: String
        get() = ""

    /** The manga with all its details filled in. */
    suspend fun getMangaDetails(manga: SManga): SManga

    /** All chapters of the manga. */
    suspend fun getChapterList(manga: SManga): List<SChapter>

    /** The pages of the chapter. */
    suspend fun getPageList(chapter: SChapter): List<Page>
}
