package delivery.timeslot

import kotlinx.coroutines.flow.MutableStateFlow as MemberFlow

/**
 * Exposes one delivery time slot as a flow, with a manual override through setTimeSlot.
 */
interface TimeSlotProvider {
    fun timeSlotStateFlow(): MemberFlow<DeliveryTimeSlot?>
    fun hasTimeSlot(): Boolean
    fun setTimeSlot(timeSlot: DeliveryTimeSlot?)
}
