package ir.tapsell.sdk

import ir.garbenex.vote.TimeLeft
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

/** The app's own helpers that the obfuscator moved into the ad SDK's package. */
object tpslu {
    /** Time left from [now] until [closesAt] (ISO-8601); null when it is unknown or already past. */
    fun timeLeft(closesAt: String?, now: Instant): TimeLeft? {
        val closes = closesAt?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() } ?: return null
        val left = Duration.between(now, closes)
        return when {
            left.isNegative || left.isZero -> null
            left.toHours() < 1 -> TimeLeft.UnderAnHour
            left.toDays() < 1 -> TimeLeft.Hours(left.toHours())
            else -> TimeLeft.DaysHours(left.toDays(), left.toHours() % 24)
        }
    }

    /** The simple name of [any]'s outermost class: the tag a log line from it carries. */
    fun outerClassSimpleName(any: Any): String {
        val outer = any.javaClass.name.substringBefore('$').substringAfterLast('.')
        return outer.ifEmpty { any.javaClass.name }.removeSuffix("Kt")
    }
}
