/*
 * Maps a store to its list row. The address is the title. The subtitle says when the current
 * opening closes, when the next one starts, or that the store is temporarily closed. Distance text
 * and an icon chosen from the format code complete the row.
 */
package store.detail

import com.eldevex.albertheijn.R

import app.dates.LocaleSettings
import app.dates.formatTime
import app.dates.isToday
import app.dates.isTomorrow
import app.helpers.capitalizeFirst
import app.label.text.ConcatString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.store.model.StoreModel
import app.ixrevia.StoreViewData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ah.appie.dto.legacy.StoreFormatCodes

fun StoreModel.toStoreUiModel(): StoreViewData {
    val addressTitle: RawString = RawString(addressModel.singleLineAddress)
    // Taken in the device's default zone and compared with each entry's local date and times.
    val now = LocalDateTime.now()
    val todayOpeningHours = openingHours?.find {
        val untilTime = it.untilTime
        val fromTime = it.fromTime
        if (untilTime != null && fromTime != null) {
            val from: LocalDateTime = LocalDateTime.of(it.date, fromTime)
            val until: LocalDateTime = LocalDateTime.of(it.date, untilTime)
            // An entry matches when now lies between its start and end, with both ends inclusive;
            // entries missing either time never match.
            !from.isAfter(now) && !until.isBefore(now)
        } else {
            false
        }
    }
    val addressSubtitle: UiText = if (todayOpeningHours != null) {
        ResourceString(
            R.string.gb_store_open_until,
            listOf(formatTime(requireNotNull(todayOpeningHours.untilTime)))
        )
    } else {
        // Takes the first later-starting entry in list order, so it is the next opening only if
        // the entries are sorted by date.
        val nextOpeningHoursItem = openingHours?.find {
            val fromTime = it.fromTime
            if (fromTime != null) {
                val from: LocalDateTime = LocalDateTime.of(it.date, fromTime)
                from.isAfter(now)
            } else {
                false
            }
        }
        if (nextOpeningHoursItem != null) {
            // Throws if that entry has a start time but no end time.
            val fromTime = requireNotNull(nextOpeningHoursItem.fromTime)
            val untilTime = requireNotNull(nextOpeningHoursItem.untilTime)
            val day = if (nextOpeningHoursItem.date.isToday) {
                ResourceString(R.string.gb_store_open_today, null)
            } else if (nextOpeningHoursItem.date.isTomorrow) {
                ResourceString(R.string.gb_store_open_tomorrow, null)
            } else {
                // Beyond tomorrow, shows the full weekday name in the app locale with its first
                // letter capitalized.
                RawString(DateTimeFormatter.ofPattern("EEEE", LocaleSettings.getAppLocale()).format(nextOpeningHoursItem.date).capitalizeFirst())
            }
            // Joins the day, the open label and the start time with spaces, then appends the end
            // time after a dash.
            ConcatString(
                listOf(
                    ConcatString(listOf(day, ResourceString(R.string.gb_store_open, null), RawString(formatTime(fromTime))), " "),
                    RawString(formatTime(untilTime))
                ),
                " - "
            )
        } else {
            ResourceString(R.string.gb_store_details_temporarily_closed, null)
        }
    }
    return StoreViewData(
        title = addressTitle,
        subTitle = addressSubtitle,
        distance = formattedDistance?.let { RawString(it) },
        iconResId = when {
            // Any code other than these three gets the default icon.
            formatCode == StoreFormatCodes.TOGO.code -> R.drawable.ah_ic_storelocator_storetype_takeaway
            formatCode == StoreFormatCodes.XL.code -> R.drawable.ah_ic_storelocator_storetype_xl
            formatCode == StoreFormatCodes.PUP.code -> R.drawable.ah_ic_storelocator_storetype_pickup
            else -> R.drawable.ah_ic_storelocator_storetype_default
        },
        storeModel = this
    )
}
