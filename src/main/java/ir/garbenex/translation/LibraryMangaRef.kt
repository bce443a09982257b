/*
 * A plain record linking a local id to a url, a source id and an unread count.
 */
package ir.garbenex.translation

data class LibraryMangaRef(val localId: Long, val url: String, val source: Long, val unread: Long)
