package listdomain

import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject

class IsOrderModeUseCase @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
)
