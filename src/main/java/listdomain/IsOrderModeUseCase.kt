package listdomain

import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject

class IsOrderModeUseCase @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
) {
    /**
     * The app is in order mode while the member holds a delivery time slot.
     */
    operator fun invoke(): Boolean = deliverySlotHolder.hasTimeSlot()

    fun isOrderMode(): Boolean = invoke()

    /** Order mode for the list [listId] (null: the member's list): the same slot rule. */
    operator fun invoke(listId: String?): Boolean = invoke()
}
