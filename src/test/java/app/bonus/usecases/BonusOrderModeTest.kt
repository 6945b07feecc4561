/*
 * Builds BonusOrderMode from two parts: a proxy OrderModeHelper that answers only the delivery
 * date, and an IsOrderModeUseCase whose time slot exists exactly when a date was given. Each test
 * calls the use case with two consecutive weekly periods and a requested period, and compares the
 * PeriodSelection it returns. With a delivery date, the date's week wins over the request. Without
 * one, the requested next week is chosen if it exists, and otherwise the current week.
 */
package app.bonus.usecases

import app.offers.BonusPeriods
import bonus6.BonusPeriodModel
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import zennolor.PeriodSelection
import zennolor.PeriodSelectionType

/** The Bonus tab's period choice: the delivery date's period in order mode, else the asked-for next week or the current one. */
class BonusOrderModeTest {

    private val first = period(LocalDate.of(2026, 12, 14))
    private val next = period(LocalDate.of(2026, 12, 21))
    private val periods = BonusPeriods(first, next)

    private fun period(start: LocalDate) =
        BonusPeriodModel(start, start.plusDays(6), emptyList(), null, emptyList(), emptyList(), true)

    private fun useCase(deliveryDate: LocalDate?): BonusOrderMode {
        // The proxy returns the given date for getDeliveryDate and null for every other method.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderModeHelper::class.java)) { _, method, _ ->
            if (method.name == "getDeliveryDate") deliveryDate else null
        } as OrderModeHelper
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = slot
            // hasTimeSlot is true exactly when a date was given, which is what switches order mode
            // on.
            override fun hasTimeSlot() = deliveryDate != null
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
        }
        return BonusOrderMode(helper, IsOrderModeUseCase(slots))
    }

    @Test
    fun orderModeSelectsThePeriodOfTheDeliveryDate() {
        val date = LocalDate.of(2026, 12, 22)
        // A date one day into the second week selects that week, typed OrderMode with the date,
        // even though the first week was requested.
        assertEquals(PeriodSelection(next, PeriodSelectionType.OrderMode(date)), useCase(date)(periods, first))
        val early = LocalDate.of(2026, 12, 20)
        // A date on the last day of the first week selects the first week, even though the next
        // week was requested. In order mode the date decides, not the request.
        assertEquals(PeriodSelection(first, PeriodSelectionType.OrderMode(early)), useCase(early)(periods, next))
    }

    @Test
    fun withoutOrderModeTheAskedForNextWeekElseTheCurrentOne() {
        // Without order mode, asking for the next period returns it, typed Next.
        assertEquals(PeriodSelection(next, PeriodSelectionType.Next), useCase(null)(periods, next))
        assertEquals(PeriodSelection(first, PeriodSelectionType.Current), useCase(null)(periods, null))
        // Asking for nothing gives the current period. Asking for the next one when there is no
        // next period also falls back to the current period.
        assertEquals(PeriodSelection(first, PeriodSelectionType.Current), useCase(null)(BonusPeriods(first, null), next))
    }
}
