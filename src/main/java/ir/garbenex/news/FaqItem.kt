package ir.garbenex.news

/**
 * The answer is an ordered list of paragraphs, each a list of inline runs; the question has no
 * formatting.
 */
data class FaqItem(val question: String, val answer: List<List<Inline>>)
