/*
 * Turns one day's opening hours into a label: a formatted "from - until" range when both times
 * exist, otherwise a no-hours string resource.
 */
package store.detail

import com.eldevex.albertheijn.R

import app.dates.formatTime
import app.richtext.UiTextLabel
import app.store.model.OpeningHoursModel

fun OpeningHoursModel.toOpeningHoursModel(): UiTextLabel {
    return if (fromTime != null && untilTime != null) {
        UiTextLabel(
            stringValue = "${formatTime(fromTime)} - ${
                formatTime(untilTime)
            }"
        )
    } else {
        UiTextLabel(resourceId = R.string.gb_store_details_opening_hours_none)
    }
}
