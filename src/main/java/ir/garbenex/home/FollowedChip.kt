package ir.garbenex.home

/** The chip shown beside a followed row. */
sealed interface FollowedChip {
    /** A single chapter; [number] may be unknown. */
    data class Chapter(val number: Int?) : FollowedChip

    /** Several items at once. */
    data class Plus(val count: Int) : FollowedChip
}
