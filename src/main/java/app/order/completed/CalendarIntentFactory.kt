/*
 * Builds a calendar insert intent for a completed order. Pickup and delivery orders get different
 * titles, and only pickups get a description carrying the order id. Every event gets the address
 * as its location and the time slot as begin and end times in epoch milliseconds.
 */
package app.order.completed

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.checkout7.AddressModel
import dates.toEpochMillis
import app.image.DateTimeRangeModel
import app.order2.DeliveryHelper
import app.order2.OrderType

class CalendarIntentFactory(private val context: Context) 
 {

    fun createCalendarIntent(
        orderId: Long,
        orderType: OrderType,
        deliveryAddress: AddressModel,
        timeSlot: DateTimeRangeModel
    ): Intent = Intent(Intent.ACTION_INSERT).apply {
        // The MIME type marks the intent as a single calendar event item, so a calendar app can
        // take the insert.
        setType("vnd.android.cursor.item/event")

        if (DeliveryHelper.isPickup(orderType)) {
            putExtra(CalendarContract.Events.TITLE,
                context.getString(R.string.order_completed_calendar_pickup_title))
            putExtra(CalendarContract.Events.DESCRIPTION,
                context.getString(R.string.order_completed_calendar_pickup_description, orderId))
        } else {
            putExtra(CalendarContract.Events.TITLE,
                context.getString(R.string.order_completed_calendar_delivery_title))
        }

        // Address parts are joined by single spaces in a fixed order: street, house number, zip
        // code, city, country. For example Main, 5, 1234AB, Town, NL gives "Main 5 1234AB Town
        // NL".
        val fullAddress = StringBuilder().append(deliveryAddress.street).append(" ")
            .append(deliveryAddress.houseNumber)
            .append(" ")
            .append(deliveryAddress.zipCode)
            .append(" ")
            .append(deliveryAddress.city)
            .append(" ")
            .append(deliveryAddress.country)
            .toString()

        putExtra(CalendarContract.Events.EVENT_LOCATION, fullAddress)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeSlot.start.toEpochMillis())
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeSlot.end.toEpochMillis())
    }
}
