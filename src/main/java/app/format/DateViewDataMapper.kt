/*
 * Turns date values into UI text: a range becomes one raw string, and an optional date becomes a
 * weekday label or a fallback resource.
 */
package app.format

import com.eldevex.albertheijn.R

import app.dates.appLocale
import app.dates.formatDateTimeWithYear
import app.helpers.capitalizeFirst
import app.image.DateTimeRangeModel
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object DateViewDataMapper {

    /**
     * Formats each end with formatDateTimeWithYear and joins them, start first, with " - ".
     */
    fun toRangeViewData(
        range: DateTimeRangeModel
    ): RawString {
        return RawString(
            formatDateTimeWithYear(range.start) + " - " +
                    formatDateTimeWithYear(range.end)
        )
    }

    /**
     * "EEEE d MMMM" in appLocale gives full weekday, unpadded day and full month, so day 4 prints
     * "4"; null yields dateTime_toBeDetermined.
     */
    fun toDateViewData(localDate: LocalDate?): UiText =
        localDate?.format(
            DateTimeFormatter.ofPattern(
                "EEEE d MMMM",
                appLocale
            )
        )?.capitalizeFirst()?.let(
            ::RawString
        ) ?: ResourceString(
            R.string.dateTime_toBeDetermined,
            null
        )
}
