package delivery.timeslot

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes one delivery time slot as a flow, with a manual override through setTimeSlot.
 */
interface TimeSlotProvider {
    fun timeSlotStateFlow(): MutableStateFlow<DeliveryTimeSlot?>
    fun hasTimeSlot(): Boolean

    /** The app is in order mode while a delivery time slot is held. */
    fun isOrderMode(): Boolean = hasTimeSlot()
    fun setTimeSlot(timeSlot: DeliveryTimeSlot?)
}
