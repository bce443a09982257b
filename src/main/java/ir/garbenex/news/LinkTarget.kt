/*
 * Link destinations: an internal path, an external URL, or a manga or article given by slug.
 */
package ir.garbenex.news

sealed interface LinkTarget {
    data class Internal(val path: String) : LinkTarget
    data class External(val url: String) : LinkTarget
    data class Manga(val slug: String) : LinkTarget
    data class Article(val slug: String) : LinkTarget
}
