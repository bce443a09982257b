package ir.garbenex.alerts

/** An entry of the alerts list: either a day-bucket header or an alert row. */
sealed interface AlertListEntry {
    /**
     * Headers with the same bucket compare equal, as data classes do.
     */
    data class Header(val bucket: DayBucket) : AlertListEntry
    data class Row(val item: AlertItemDto) : AlertListEntry
}
