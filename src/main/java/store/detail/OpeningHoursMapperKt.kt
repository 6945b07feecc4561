package store.detail

import com.eldevex.albertheijn.R

import app.dates.formatTime
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.store.model.OpeningHoursModel

fun OpeningHoursModel.toOpeningHoursModel(): UiText {
    // Both times must be present; a day with only one time shows the no-hours text.
    return if (fromTime != null && untilTime != null) {
        RawString(
            "${formatTime(fromTime)} - ${
                formatTime(untilTime)
            }"
        )
    } else {
        ResourceString(R.string.gb_store_details_opening_hours_none)
    }
}
