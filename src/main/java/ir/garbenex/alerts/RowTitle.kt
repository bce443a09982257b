package ir.garbenex.alerts

/** A row title is either a digest day-title or plain text. */
private sealed interface RowTitle {
    /**
     * Data class, so titles with equal day, title and range compare equal.
     */
    data class Digest(val day: DayWord, val title: String, val range: String) : RowTitle
    data class Plain(val text: String) : RowTitle
}
