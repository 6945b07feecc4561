/*
 * Converts a SlotDay DTO into a SlotDayModel by mapping each Slot to a SlotModel and translating
 * DTO enums to domain enums. The formatter declared here also builds every SlotId.
 */
package app.slot

import java.time.format.DateTimeFormatter
import nl.ah.appie.dto.slot.Slot
import nl.ah.appie.dto.slot.SlotDay

/**
 * Fourteen digits with no separators; SlotId.createId uses it, so changing the pattern changes
 * every slot id.
 */
@JvmField
val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

fun SlotDay.toSlotDayModel(): SlotDayModel {
    val date = this.date
    // Missing eco becomes false and a missing shift code an empty string; times and charges pass
    // through unchanged.
    val slots = this.slots.map { slot ->
        SlotModel(
            defaultServiceCharge = slot.defaultServiceCharge,
            deliveryLocationId = slot.deliveryLocationId,
            discountType = when (slot.discountType) {
                Slot.DiscountType.NORMAL -> DiscountType.NORMAL
                Slot.DiscountType.DISCOUNTED -> DiscountType.DISCOUNTED
                Slot.DiscountType.LOWEST -> DiscountType.LOWEST
                Slot.DiscountType.UNSUPPORTED -> DiscountType.UNSUPPORTED
                // A null discount type collapses to UNSUPPORTED, the same as the explicit value.
                null -> DiscountType.UNSUPPORTED
            },
            eco = slot.eco ?: false,
            endTime = slot.endTime,
            serviceCharge = slot.serviceCharge,
            shiftCode = slot.shiftCode.orEmpty(),
            startTime = slot.startTime,
            status = when (slot.status) {
                Slot.Status.OPEN -> SlotStatus.OPEN
                Slot.Status.CLOSED -> SlotStatus.CLOSED
                Slot.Status.SELECTED -> SlotStatus.SELECTED
                Slot.Status.FULL -> SlotStatus.FULL
                Slot.Status.EXPIRED -> SlotStatus.EXPIRED
                Slot.Status.UNSUPPORTED -> SlotStatus.UNSUPPORTED
                // Null status also maps to UNSUPPORTED, which SlotModel treats as bookable but not
                // open.
                null -> SlotStatus.UNSUPPORTED
            }
        )
    }
    return SlotDayModel(date = date, slots = slots)
}
