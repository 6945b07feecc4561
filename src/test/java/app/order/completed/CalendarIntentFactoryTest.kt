/*
 * Checks the intent `CalendarIntentFactory` builds for an order's slot. It is an insert action
 * whose location joins the address parts with spaces, and whose begin and end times are the slot's
 * bounds in epoch millis. For pickup orders it also carries a description that contains the order
 * id. Both tests share one factory, address and slot.
 */
package app.order.completed

import android.content.Intent
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.image.DateTimeRangeModel
import app.order2.OrderType
import dates.toEpochMillis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** The order-completed screen's "add to calendar": a pickup event names the order, a delivery event does not. */
@RunWith(RobolectricTestRunner::class)
class CalendarIntentFactoryTest {
    private val factory = CalendarIntentFactory(ApplicationProvider.getApplicationContext())
    /**
     * The third field is null and does not appear in the expected location, which joins the other
     * five parts with single spaces.
     */
    private val address = AddressModel("Dam", "1", null, "1012AB", "Amsterdam", "NL")
    private val slot = DateTimeRangeModel(LocalDateTime.of(2026, 3, 2, 18, 0), LocalDateTime.of(2026, 3, 2, 20, 0))

    @Test
    fun pickupEventCarriesOrderIdAndSlot() {
        val intent = factory.createCalendarIntent(4711L, OrderType.PICKUP, address, slot)
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertTrue(intent.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.contains("4711"))
        assertEquals("Dam 1 1012AB Amsterdam NL", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // The expected millis come from the same `toEpochMillis` helper, so the check is that the
        // factory uses the slot's start and end, not any particular zone.
        assertEquals(slot.start.toEpochMillis(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(slot.end.toEpochMillis(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun deliveryEventHasNoDescription() {
        val intent = factory.createCalendarIntent(4711L, OrderType.HOME_DELIVERY, address, slot)
        // For home delivery the description extra is absent altogether, not just empty, while a
        // title is still set.
        assertFalse(intent.hasExtra(CalendarContract.Events.DESCRIPTION))
        assertTrue(intent.hasExtra(CalendarContract.Events.TITLE))
    }
}
