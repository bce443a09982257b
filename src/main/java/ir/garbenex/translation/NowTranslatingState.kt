package ir.garbenex.translation

/**
 * UI-facing shape of the current translation queue.
 */
sealed interface NowTranslatingState {
  /** Nothing is being translated. */
  data object NothingActive : NowTranslatingState

  /** A single active item. */
  data class One(val item: TranslationItemDto) : NowTranslatingState

  /** Several active items. */
  data class Two(val items: List<TranslationItemDto>) : NowTranslatingState

  /** An item that just finished, with the item that follows it, if any. */
  data class JustFinished(
    val item: TranslationItemDto,
    val next: TranslationItemDto?,
  ) : NowTranslatingState
}
