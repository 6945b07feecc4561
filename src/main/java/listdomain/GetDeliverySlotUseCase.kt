/*
 * Reads the delivery time slot held right now from the provider's state flow, without collecting
 * it.
 */
package listdomain

import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject

class GetDeliverySlotUseCase @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
) {
    /**
     * Each access reads the flow's current value, so the caller neither waits nor sees later
     * changes.
     */
    val deliverySlot: DeliveryTimeSlot?
        get() = deliverySlotHolder.timeSlotStateFlow().value

    /** The chosen delivery slot now ([deliverySlot]). */
    @JvmName("currentDeliverySlot")
    fun getDeliverySlot(): DeliveryTimeSlot? = deliverySlot
}
