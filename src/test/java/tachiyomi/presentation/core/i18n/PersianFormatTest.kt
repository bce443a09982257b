package tachiyomi.presentation.core.i18n

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class PersianFormatTest {
    @Test
    fun jalaliDatesFollowNowruzAndLeapYears() {
        // 1403 is a leap year: its Esfand has 30 days, and 1404 starts on 21 March 2025.
        assertEquals(Triple(1403, 12, 30), LocalDate.of(2025, 3, 20).toJalali())
        assertEquals(Triple(1404, 1, 1), LocalDate.of(2025, 3, 21).toJalali())
        // 1404 is not: 1405 starts on 21 March 2026, so 20 March 2026 is 29 Esfand.
        assertEquals(Triple(1404, 12, 29), LocalDate.of(2026, 3, 20).toJalali())
        assertEquals(Triple(1404, 7, 1), LocalDate.of(2025, 9, 23).toJalali())
        assertEquals("۲۵ آذر ۱۴۰۵", LocalDate.of(2026, 12, 16).formatJalali())
    }
}
