package ir.garbenex.vote

/** What is left of a round until it closes. */
sealed interface TimeLeft {
    data class DaysHours(val days: Long, val hours: Long) : TimeLeft

    data class Hours(val hours: Long) : TimeLeft

    data object UnderAnHour : TimeLeft
}
