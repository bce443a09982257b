package eu.kanade.tachiyomi.source.model

/** One page of a catalogue listing. */
data class MangasPage(val mangas: List<SManga>, val hasNextPage: Boolean)
