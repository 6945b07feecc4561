/*
 * Exercises formatDateRange, currentWeekDays and parseDate in the Europe/Amsterdam zone.
 */
package app.mappers

import com.eldevex.albertheijn.R
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {

    @Test
    fun aRangeWithinOneMonthNamesTheMonthOnce() {
        val zone = ZoneId.of("Europe/Amsterdam")
        val range = formatDateRange(ZonedDateTime.of(2024, 5, 6, 0, 0, 0, 0, zone), ZonedDateTime.of(2024, 5, 12, 0, 0, 0, 0, zone))
        // Start and end fall in the same month, so the resource that varies only the day is
        // chosen, with three format args.
        assertEquals(R.string.date_range_start_and_end_vary_day, range.stringResId)
        assertEquals(3, range.args!!.size)
        val across = formatDateRange(ZonedDateTime.of(2024, 4, 29, 0, 0, 0, 0, zone), ZonedDateTime.of(2024, 5, 5, 0, 0, 0, 0, zone))
        // Crossing a month boundary picks the resource that varies every part; the Int args are
        // exactly 29 and 5, in that order.
        assertEquals(R.string.date_range_start_and_end_vary_all, across.stringResId)
        assertEquals(listOf<Any>(29, 5), across.args!!.filterIsInstance<Int>())
    }

    @Test
    fun theCurrentWeekRunsMondayToSundayAndTheNextHasNoEnd() {
        // currentWeekDays takes no arguments, so the test checks only the weekdays and the open
        // end, not particular days.
        val (current, upcoming) = currentWeekDays()
        assertEquals(java.time.DayOfWeek.MONDAY, current.startDate.dayOfWeek)
        assertEquals(java.time.DayOfWeek.SUNDAY, current.endDate!!.dayOfWeek)
        assertEquals(null, upcoming.endDate)
    }

    @Test
    fun parseDateBuildsMidnightInAmsterdamAndRejectsOtherShapes() {
        val date = parseDate("2024-03-31")
        assertEquals(ZonedDateTime.of(2024, 3, 31, 0, 0, 0, 0, ZoneId.of("Europe/Amsterdam")), date)
        // A string without the year-month-day shape throws, and the exact IllegalArgumentException
        // class is compared, not a subclass.
        assertEquals(IllegalArgumentException::class.java, runCatching { parseDate("31-03") }.exceptionOrNull()!!.javaClass)
    }
}
