package ir.garbenex.home

import ir.garbenex.translation.TranslationItemDto

/**
 * Plain holder of two lists; nothing enforces that they are disjoint or non-empty.
 */
data class StarterSplit(
    val starters: List<TranslationItemDto>,
    val rest: List<TranslationItemDto>,
)
