/*
 * Request naming the news chip a tab loads; the key may be null.
 */
package ir.garbenex.news

data class NewsTabRequest(val chipKey: String?)
