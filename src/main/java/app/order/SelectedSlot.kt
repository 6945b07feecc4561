package app.order

import app.slot.SlotId
import java.time.LocalDate

data class SelectedSlot (
    val slotId: String,
    val date: LocalDate,
    val shiftCode: String,
    val deliveryLocationId: Long?
) {
    /**
     * The slot id is printed as a SlotId, so it is not printed as stored.
     */
    override fun toString(): String =
        "SelectedSlot(slotId=${SlotId(slotId)}, date=$date, shiftCode=$shiftCode, deliveryLocationId=$deliveryLocationId)"
}
