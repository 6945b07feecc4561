/*
 * Builds a date-switch event from two consecutive days, with null as the third argument, and
 * compares its params in order as key–value pairs.
 */
package app.checkin.tracking

import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** The delivery grid's date switch event, outside an order. */
class DeliveryGridChangeDateEventTest {

    @Test
    fun aDateSwitchDescribesBothDaysAndReportsNoOrderMode() {
        // The null third argument is what makes ORDER_MODE come out as "no".
        val event = DeliveryGridChangeDateEvent(LocalDate.of(2026, 1, 5), LocalDate.of(2026, 1, 6), null)
        // Each day is described as its ISO date, a bar and its English weekday name, and the two
        // are joined by " > "; comparing lists also fixes the parameter order.
        assertEquals(
            listOf(
                EventParamKey.ACTION_DESCRIPTION to "2026-01-05 | Monday > 2026-01-06 | Tuesday",
                EventParamKey.INTERACTION_TYPE to "interaction",
                EventParamKey.ORDER_MODE to "no",
            ),
            event.params.map { it.key to it.value },
        )
    }
}
