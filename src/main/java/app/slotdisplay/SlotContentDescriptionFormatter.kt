/*
 * Turns a slot into a localized accessibility string resource with its date, start and end time,
 * plus the price when the slot is neither full nor closed.
 */
package app.slotdisplay

import com.eldevex.albertheijn.R

import app.dates.DateFormatters
import app.dates.LocaleSettings
import app.dates.formatDateTimeWithYear
import app.label.text.ResourceString
import app.slot.SlotModel
import app.slot.SlotStatus
import java.time.format.DateTimeFormatter
import formatting.PriceFormatter
import java.math.BigDecimal

/**
 * Formats slot accessibility descriptions for displaying in the UI.
 */
class SlotContentDescriptionFormatter {
    fun describe(timeSlot: SlotModel): ResourceString {
        val dateString = timeSlot
            .startTime
            .format(DateFormatters.longDateFormatter)

        val startTime = formatDateTimeWithYear(timeSlot.startTime)

        val endTime = formatDateTimeWithYear(timeSlot.endTime)

        // FULL and CLOSED resources take only the date, start and end; every other status goes to
        // the priced branch, which adds a fourth argument.
        return when (timeSlot.status) {
            SlotStatus.FULL -> ResourceString(R.string.slot_a11y_description_full, listOf(dateString, startTime, endTime))
            SlotStatus.CLOSED -> ResourceString(R.string.slot_a11y_description_closed, listOf(dateString, startTime, endTime))
            else -> {
                // A missing service charge is spoken as a zero price, and the eco flag then
                // selects which available-slot resource is used.
                val priceString = PriceFormatter.format(timeSlot.serviceCharge ?: BigDecimal.ZERO)
                val resourceId = if (timeSlot.eco) R.string.slot_a11y_description_eco_available else R.string.slot_a11y_description_available
                ResourceString(resourceId, listOf(dateString, startTime, endTime, priceString))
            }
        }
    }

    private val fullDateFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.appLocale)
}
