/*
 * Pairs an optional key with an integer label.
 */
package ir.garbenex.news

data class NewsChip(val key: String?, val label: Int)
