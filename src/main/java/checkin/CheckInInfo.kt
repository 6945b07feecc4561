/*
 * Holds one check-in's state: the date, a DeliveryType, an optional order number, a reopened flag,
 * the selected slot, the day's slots (plus an optional sorted copy), and optional zipcode and
 * title.
 */
package checkin

import app.order2.DeliveryType
import app.slot.SlotModel
import java.time.LocalDate

data class CheckInInfo(
    val date: LocalDate,
    val renbenorType: DeliveryType,
    val orderNumber: Long?,
    val reopened: Boolean,
    val selectedSlot: SlotModel?,
    val slotsOnSelectedDay: List<SlotModel>,
    val slotsOnSelectedDaySorted: List<SlotModel>?,
    val zipcode: String?,
    val nudgedTitle: String?,
)
