package ir.garbenex.alerts

import java.util.LinkedHashMap

/**
 * The full output of notification planning.
 */
data class PlanResult(
    val posts: List<PlannedNotification>,
    val summary: GroupSummary?,
    val posted: LinkedHashMap<String, String>,
    val chapterTitles: LinkedHashMap<String, Set<String>>,
    val seeded: Boolean = true,
)
