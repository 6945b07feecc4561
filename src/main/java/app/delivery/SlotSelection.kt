/*
 * Either no slot or one chosen slot with its date, time range, shift code and optional location
 * id.
 */
package app.delivery

import app.image.DateTimeRangeModel
import app.slot.SlotId
import java.time.LocalDate

sealed class SlotSelection {
    /**
     * Singleton state, used as DraftOrder's default slot.
     */
    data object NoneSelected : SlotSelection()
    data class SlotSelected(
        val slotId: SlotId,
        val date: LocalDate,
        val time: DateTimeRangeModel,
        val shiftCode: String,
        val deliveryLocationId: Long?,
    ) : SlotSelection()
}
