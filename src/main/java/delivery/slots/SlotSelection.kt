package delivery.slots

import app.delivery.DraftOrder
import app.delivery.RenbenorMethod
import app.slot.SlotModel
import checkin.CheckInInfo
import java.time.LocalDate

/**
 * Both slots and slotsSorted are passed on, so callers must keep the two lists consistent. Type
 * and nudged title come from the active renbenor method.
 */
internal fun createSlotSelection(
    selectedDate: LocalDate,
    order: DraftOrder,
    slots: List<SlotModel>,
    slotsSorted: ArrayList<SlotModel>,
    selectedSlot: SlotModel?,
    pickupPointName: String?,
    activeRenbenorMethod: RenbenorMethod,
) = CheckInInfo(
    selectedDate,
    activeRenbenorMethod.type,
    order.orderId,
    order.reopened,
    selectedSlot,
    slots,
    slotsSorted,
    pickupPointName,
    activeRenbenorMethod.nudgedTitle
)
