package tachiyomi.presentation.core.i18n

import java.time.LocalDate

private val jalaliMonths = arrayOf(
    "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
    "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
)

// Years of the Jalali calendar at which its 33-year leap pattern breaks.
private val breaks = intArrayOf(
    -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178,
)

/**
 * For Jalali year [jy]: the years since its last leap year (0 when [jy] itself is leap) and the
 * day of March of the Gregorian year jy + 621 on which [jy] begins.
 */
private fun jalaliYearStart(jy: Int): Pair<Int, Int> {
    val gy = jy + 621
    var leapJ = -14
    var jp = breaks[0]
    var jump = 0
    for (i in 1 until breaks.size) {
        val jm = breaks[i]
        jump = jm - jp
        if (jy < jm) break
        leapJ += jump / 33 * 8 + jump % 33 / 4
        jp = jm
    }
    var n = jy - jp
    leapJ += n / 33 * 8 + (n % 33 + 3) / 4
    if (jump % 33 == 4 && jump - n == 4) leapJ += 1
    val leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150
    val march = 20 + leapJ - leapG
    if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33
    var leap = ((n + 1) % 33 - 1) % 4
    if (leap == -1) leap = 4
    return leap to march
}

/** This Gregorian date in the Jalali (Solar Hijri) calendar as (year, month, day), month 1-based. */
fun LocalDate.toJalali(): Triple<Int, Int, Int> {
    var jy = year - 621
    val (leap, march) = jalaliYearStart(jy)
    var k = (toEpochDay() - LocalDate.of(year, 3, march).toEpochDay()).toInt()
    if (k >= 0) {
        // The first six months have 31 days, the next five 30, the last 29 or 30.
        if (k <= 185) return Triple(jy, 1 + k / 31, k % 31 + 1)
        k -= 186
    } else {
        // Before Nowruz: the last months of the previous Jalali year.
        jy -= 1
        k += 179
        if (leap == 1) k += 1
    }
    return Triple(jy, 7 + k / 30, k % 30 + 1)
}

/** This date written the Jalali way with Persian digits, for example "۲۶ آذر ۱۴۰۵". */
fun LocalDate.formatJalali(): String {
    val (year, month, day) = toJalali()
    return "${day.toPersianDigits()} ${jalaliMonths[month - 1]} ${year.toPersianDigits()}"
}
