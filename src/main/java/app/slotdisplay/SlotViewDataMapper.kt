/*
 * Converts a SlotModel into a Slot2 view model; available slots also get a Price variant chosen
 * from the current and default service charges, and both kinds share the time-range text and the
 * accessibility description.
 */
package app.slotdisplay

import app.dates.formatDateTimeWithYear
import app.slot.SlotModel
import app.slots2.Slot2
import java.math.BigDecimal

class SlotViewDataMapper(
    private val priceFormatter: SlotPriceFormatter,
    private val contentDescriptionFormatter: SlotContentDescriptionFormatter
) {

    fun mapSlot(slot: SlotModel, selectedId: String?): Slot2 {
        val id = slot.id

        return if (slot.isUnavailable) {
             Slot2.UnavailableSlot(
                slotId = id,
                selected = selectedId?.let { slot.id.id == it } ?: false,
                timeInterval = formatTimeRange(slot),
                contentDescription = contentDescriptionFormatter.describe(slot)
            )
        } else {
            val currentPrice = slot.serviceCharge ?: BigDecimal.ZERO
            val defaultPrice = slot.defaultServiceCharge
            val price  = when {
                // compareTo is used instead of equals so that 0 and 0.00 both count as zero,
                // whatever the BigDecimal scale.
                currentPrice.compareTo(BigDecimal.ZERO) == 0 -> {
                    // The slot is Free when there was no regular charge or the member has the
                    // delivery bundle; for example, current 0 and default 2.50 with no bundle give
                    // DiscountedToFree(2.50).
                    if (defaultPrice == null || defaultPrice.compareTo(BigDecimal.ZERO) == 0 || priceFormatter.hasSynoVex) {
                        Slot2.Price.Free
                    } else {
                        Slot2.Price.DiscountedToFree(defaultPrice)
                    }
                }
                // For example, current 3 and default 5 give Discounted(3, 5); a null default or
                // equal charges fall through to Regular.
                defaultPrice != null && currentPrice.compareTo(defaultPrice) != 0 -> {
                    Slot2.Price.Discounted(
                        price = currentPrice,
                        priceWithoutDiscount = defaultPrice
                    )

                }

                else -> Slot2.Price.Regular(
                    price = currentPrice
                )
            }

            Slot2.AvailableSlot(
                slotId = slot.id,
                price = price,
                timeInterval = formatTimeRange(slot),
                selected = selectedId?.let { slot.id.id == it } ?: false,
                contentDescription = contentDescriptionFormatter.describe(slot)
            )
        }
    }

    companion object {
        private fun formatTimeRange(slot: SlotModel): String {
            val start = formatDateTimeWithYear(slot.startTime)
            val end = formatDateTimeWithYear(slot.endTime)
            return "$start - $end"
        }
    }

}
