/*
 * Inline runs that make up an answer paragraph: plain text, bold text, or a labelled link.
 */
package ir.garbenex.news

sealed interface Inline {
    data class Text(val value: String) : Inline
    data class Bold(val value: String) : Inline
    data class Link(val label: String, val target: LinkTarget) : Inline
}
