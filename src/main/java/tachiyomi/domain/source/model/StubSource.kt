/*
 * Gives a placeholder source a readable label and a way to copy an existing source's identity;
 * each content method throws SourceNotInstalledException.
 */
package tachiyomi.domain.source.model

import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga

/** Stands for a source the app doesn't have, so its manga still show; every fetch fails. */
class StubSource(
    override val id: Long,
    override val lang: String,
    override val name: String,
) : eu.kanade.tachiyomi.source.Source {

    /**
     * Fixed at construction: a blank name or language makes toString fall back to the bare id.
     */
    private val isInvalid: Boolean = name.isBlank() || lang.isBlank()

    override suspend fun getMangaDetails(manga: SManga): SManga = throw SourceNotInstalledException()

    override suspend fun getChapterList(manga: SManga): List<SChapter> = throw SourceNotInstalledException()

    override suspend fun getPageList(chapter: SChapter): List<Page> = throw SourceNotInstalledException()

    /**
     * E.g. name Foo with lang en prints "Foo (EN)"; with a blank name it prints just the id, such
     * as 123.
     */
    override fun toString(): String = if (!isInvalid) "$name (${lang.uppercase()})" else id.toString()

    companion object {
        // Copies only id, lang and name, so the stub keeps the identity of the source it stands
        // for.
        fun from(source: eu.kanade.tachiyomi.source.Source): StubSource =
            StubSource(id = source.id, lang = source.lang, name = source.name)
    }
}

/**
 * Thrown by each StubSource fetch; it carries no message.
 */
class SourceNotInstalledException : Exception()
