package app.order3

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bonus period within one month shows only the start day number; across months both full dates. */
class BonusDateFormatterTest {

    @Test
    fun rangeShortensTheStartDateOnlyWithinOneMonth() {
        val start = LocalDate.of(2024, 3, 4)
        val end = LocalDate.of(2024, 3, 10)
        val next = LocalDate.of(2024, 4, 2)

        val sameMonth = BonusDateFormatter.formatBonusDateRange(start, end, false)
        val twoMonths = BonusDateFormatter.formatBonusDateRange(start, next, false)

        assertEquals(listOf("4", BonusDateFormatter.formatDate(end, false)), sameMonth.args)
        assertEquals(
            listOf(BonusDateFormatter.formatDate(start, false), BonusDateFormatter.formatDate(next, false)),
            twoMonths.args,
        )
    }
}
