/*
 * Shapes of the current section: one item with a trailing part, two items, or a finished item with
 * an optional next.
 */
package ir.garbenex.home

import ir.garbenex.translation.TranslationItemDto

sealed interface NowPart {
    data class One(val item: TranslationItemDto, val trailing: NowTrailing) : NowPart

    data class Two(val items: List<TranslationItemDto>) : NowPart

    data class Finished(val item: TranslationItemDto, val next: TranslationItemDto?) : NowPart
}
