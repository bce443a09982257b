/*
 * Holds one history row for a chapter id, with an optional last-read date.
 */
package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class History(
    val _id: Long,
    val chapter_id: Long,
    val last_read: Date?,
    val time_read: Long
) {
    /**
     * Carries a SQLDelight adapter that maps Date values to stored Long columns.
     */
    class Adapter(
        val readAtAdapter: ColumnAdapter<Date, Long>,
    )
}
