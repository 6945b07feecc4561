package listdomain

import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The current delivery slot is the one the slot provider's state flow holds at the moment it is read. */
class GetDeliverySlotUseCaseTest {

    private val provider = object : TimeSlotProvider {
        val flow = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun timeSlotStateFlow() = flow
        override fun hasTimeSlot() = flow.value != null
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { flow.value = timeSlot }
    }

    @Test
    fun readsTheSlotHeldNow() {
        val useCase = GetDeliverySlotUseCase(provider)
        assertNull(useCase.deliverySlot)

        val day = LocalDate.of(2026, 12, 15)
        val slot = DeliveryTimeSlot(day, day.atTime(18, 0), day.atTime(20, 0))
        provider.setTimeSlot(slot)

        assertEquals(slot, useCase.deliverySlot)
    }
}
