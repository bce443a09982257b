package eu.kanade.tachiyomi.source

import tachiyomi.domain.source.model.StubSource

/** The source's name for the manga page; a source that is missing shows what is known of it. */
fun Source.getNameForMangaInfo(): String = if (this is StubSource) toString() else name
