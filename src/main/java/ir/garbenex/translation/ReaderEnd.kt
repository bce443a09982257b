package ir.garbenex.translation

/** How the end of a chapter is presented.
  *
  * [Normal]: no banner.
  *
  * [CaughtUp]: the reader has caught up with [CaughtUp.item].
  *
  * [Complete]: [Complete.item] has finished translating; [Complete.next] is the successor item
  * when it is known, or null when no successor is known yet. */
internal sealed class ReaderEnd {
    /**
     * A data object, so every plain chapter end compares equal to every other.
     */
    data object Normal : ReaderEnd()

    data class CaughtUp(val item: TranslationItemDto) : ReaderEnd()

    /** @param next the known successor item, or null when none is known. */
    data class Complete(val item: TranslationItemDto, val next: TranslationItemDto?) : ReaderEnd()
}
