/*
 * Checks that hand-written Parcelable models come back unchanged after a Robolectric Parcel write
 * and read. It also checks that DeliveryDto comes back unchanged after Java serialization into a
 * Parcel. roundTrip writes with flags 0, rewinds, and reads with the type's CREATOR. Each equality
 * assertion therefore needs writeToParcel and createFromParcel to agree field by field, in the
 * same order.
 */
package nl.ah.appie.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.MessageArgs
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.dto.order.AddressDto
import nl.ah.appie.dto.order.DeliveryDto
import nl.ah.appie.dto.order.PickupInfo
import nl.ah.appie.dto.velvetia.Totals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written Parcelable models: what writeToParcel writes, CREATOR reads back. */
@RunWith(RobolectricTestRunner::class)
class DtoParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the data position at the end; without rewinding to 0 the creator
            // would read past the written bytes.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally so the pooled parcel is returned even when createFromParcel
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun totalsKeepZeroApartFromAbsent() {
        // bonusDiscount 0 and discount null must come back as 0 and null, so the parcel has to
        // record whether each nullable value is present, not just write a number.
        val totals = Totals(bonusDiscount = 0, discount = null, itemCount = 3, personalDiscount = null, total = 1250)
        assertEquals(totals, roundTrip(totals, Totals.CREATOR))
        // An all-default Totals must round-trip too.
        assertEquals(Totals(), roundTrip(Totals(), Totals.CREATOR))
    }

    @Test
    fun messagesCarryTheirOptionalArgs() {
        val withArgs = Message(MessageArgs("8710400000000", "Melk"), "E12", Message.Level.ALERT, "Check")
        assertEquals(withArgs, roundTrip(withArgs, Message.CREATOR))
        // Only code and level are given; the other fields keep their defaults and must round-trip
        // as such.
        val bare = Message(code = "I1", level = Message.Level.INFO)
        assertEquals(bare, roundTrip(bare, Message.CREATOR))
    }

    @Test
    fun timeSlotDefaultsToEpochZeroInAmsterdamAndRoundTrips() {
        val empty = TimeSlotSummary()
        // Per the test name, the defaults are epoch 0 in Amsterdam time: 1970-01-01T00:00Z is
        // 01:00 at UTC+1, hence startTime 01:00 on 1970-01-01.
        assertEquals(LocalDate.of(1970, 1, 1), empty.deliveryDate)
        assertEquals(LocalDateTime.of(1970, 1, 1, 1, 0), empty.startTime)

        val slot = TimeSlotSummary(
            LocalDate.of(2024, 3, 31), LocalDateTime.of(2024, 3, 31, 8, 0), LocalDateTime.of(2024, 3, 31, 10, 0),
            "MO", BigDecimal("4.95"), null
        )
        // The last argument is null, so the round trip covers a null field next to a BigDecimal
        // and two LocalDateTimes.
        assertEquals(slot, roundTrip(slot, TimeSlotSummary.CREATOR))
    }

    @Test
    fun deliveryWithPickupAndAddressGoesIntoAParcel() {
        val delivery = DeliveryDto(orderId = 7, pickupInfo = PickupInfo(12, LocalTime.NOON), address = AddressDto("HOME", city = "Zaandam"))
        val parcel = Parcel.obtain()
        try {
            // writeSerializable uses Java serialization, so DeliveryDto, PickupInfo and AddressDto
            // must all be Serializable; a nested type that is not fails the write with
            // NotSerializableException.
            parcel.writeSerializable(delivery)
            parcel.setDataPosition(0)
            assertEquals(delivery, parcel.readSerializable())
        } finally {
            parcel.recycle()
        }
    }
}
