package listdomain

import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class DeliverySlotHolderConsumer @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
) {
    /**
     * The held delivery time slot: its current value to a new collector, then each change.
     */
    operator fun invoke(): StateFlow<DeliveryTimeSlot?> = deliverySlotHolder.timeSlotStateFlow()
}
