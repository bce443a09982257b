package ir.garbenex.subscription

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import tachiyomi.presentation.core.i18n.toJalali
import tachiyomi.presentation.core.i18n.toPersianDigits

object SupporterLogic {
    // Fallback for voteBudget() when the plan carries no positive vote_budget.
    val PLAN_VOTE_BUDGETS = mapOf("1m" to 6, "3m" to 9, "6m" to 12)

    /**
     * A positive vote_budget on the plan wins; a null plan gets 3, and an unlisted code gets 6.
     */
    fun voteBudget(plan: PlanDto?): Int {
        if (plan != null && plan.vote_budget > 0) return plan.vote_budget
        val code = plan?.code ?: return 3
        return PLAN_VOTE_BUDGETS[code] ?: 6
    }

    // Default tier: the first of the given codes that matches a plan, then the plan with the
    // "best" badge, and the longest-duration plan as the final catch-all ("" for an empty list).
    fun defaultTier(bestValue: String?, plans: List<PlanDto>, serverDefault: String?): String {
        val has = plans.map { it.code }.toSet()
        // serverDefault is used only when bestValue matches no plan code.
        return listOf(null, bestValue, serverDefault)
            .firstOrNull { it != null && it in has }
            ?: plans.firstOrNull { it.badge_kind == "best" }?.code
            ?: plans.maxByOrNull { it.duration_days }?.code
            ?: ""
    }

    // Thousands separator for toman integers (e.g., "۲۶٬۰۰۰").
    fun formatToman(amount: Int): String =
        amount.toString().reversed().chunked(3).joinToString("٬").reversed().toPersianDigits()

    /**
     * Matches codes like "3m" or "12m"; tierMonths returns null for anything else.
     */
    val TIER_CODE = Regex("^(\\d+)m$")

    fun tierMonths(code: String?): Int? =
        code?.let { TIER_CODE.find(it)?.groupValues?.get(1)?.toIntOrNull() }

    /**
     * Dates follow Tehran local time, so an instant late in the UTC evening can fall on the next
     * day.
     */
    val TEHRAN: ZoneId = ZoneId.of("Asia/Tehran")

    val JALALI_MONTHS = listOf(
        "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
    )

    // Parse an RFC3339 instant into the Tehran local date; null when blank or unparsable.
    fun tehranDate(rfc3339: String?): LocalDate? {
        if (rfc3339.isNullOrBlank()) return null
        return runCatching {
            OffsetDateTime.parse(
                rfc3339,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            ).atZoneSameInstant(TEHRAN).toLocalDate()
        }.getOrNull()
    }

    // "۲۸ اردیبهشت ۱۴۰۵" format (Tehran local, Persian domain).
    fun fullDate(rfc3339: String?): String? {
        val localDate = tehranDate(rfc3339)
        val jal = localDate?.toJalali() ?: return null
        // The month in the Jalali triple is 1-based, hence the -1 when indexing.
        return "${jal.third.toPersianDigits()} ${JALALI_MONTHS[jal.second - 1]} ${jal.first.toPersianDigits()}"
    }

    // Jalali month name and year (Persian digits) of both ends of the range.
    fun monthRange(fromRfc3339: String?, toRfc3339: String?): MonthRange? {
        // Null if either end is missing or unparsable.
        val f = tehranDate(fromRfc3339)?.toJalali() ?: return null
        val t = tehranDate(toRfc3339)?.toJalali() ?: return null
        return MonthRange(
            JALALI_MONTHS[f.second - 1], f.first.toPersianDigits(),
            JALALI_MONTHS[t.second - 1], t.first.toPersianDigits(),
        )
    }
}
