package listdomain

import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject

class DeliverySlotHolderConsumer @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
)
