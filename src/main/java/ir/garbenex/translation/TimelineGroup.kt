package ir.garbenex.translation

/** One stage of the timeline with its items; [nextRoundPlaceholder] marks whether a
  * placeholder for the next round follows it. */
data class TimelineGroup(
    val stage: TimelineStage,
    val items: List<TranslationItemDto>,
    val nextRoundPlaceholder: Boolean,
)
