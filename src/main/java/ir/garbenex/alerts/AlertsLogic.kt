package ir.garbenex.alerts

import java.time.OffsetDateTime
import java.time.ZoneId

/** Pure rules of the inbox: read watermarks, paging and the bell's team-only dot. */
object AlertsLogic {
    /** Day buckets and relative times are computed in Tehran time. */
    val TEHRAN: ZoneId = ZoneId.of("Asia/Tehran")

    /** Strictly after [watermark]; a blank watermark means nothing was ever seen. */
    fun isAfter(createdAt: String, watermark: String): Boolean =
        watermark.isBlank() || OffsetDateTime.parse(createdAt).toInstant().isAfter(OffsetDateTime.parse(watermark).toInstant())

    /** An older page appended to [items]; an item already shown is not added twice. */
    fun appendPage(items: List<AlertItemDto>, page: List<AlertItemDto>): List<AlertItemDto> {
        val ids = items.mapTo(HashSet()) { it.id }
        return items + page.filter { it.id !in ids }
    }

    /** True when something is unread and every unread item is a team message. */
    fun onlyTeamUnread(items: List<AlertItemDto>): Boolean {
        val unread = items.filter { it.unread }
        return unread.isNotEmpty() && unread.all { it.category == AlertCategory.TEAM.key }
    }
}
