/*
 * Round-trips DateRangeModel and DateTimeRangeModel through an Android Parcel under Robolectric,
 * including a range without an end date. It also checks what the no-argument constructors default
 * to.
 */
package app.image

import android.os.Parcel
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateRangeModelTest {

    /**
     * Writes with the first lambda, then rewinds to position 0 so the reader starts at the first
     * written value. It then reads and recycles the parcel.
     */
    private fun <T> Parcel.roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        write(this)
        setDataPosition(0)
        return read(this).also { recycle() }
    }

    @Test
    fun rangesSurviveAParcelWithAnOpenEnd() {
        // A null end must come back as null after the round trip.
        val range = DateRangeModel(LocalDate.of(2024, 12, 23), null)
        assertEquals(range, Parcel.obtain().roundTrip({ range.writeToParcel(it, 0) }, { DateRangeModel.createFromParcel(it) }))
        val times = DateTimeRangeModel(LocalDateTime.of(2024, 12, 23, 9, 0), LocalDateTime.of(2024, 12, 23, 11, 0))
        assertEquals(times, Parcel.obtain().roundTrip({ times.writeToParcel(it, 0) }, { DateTimeRangeModel.createFromParcel(it) }))
    }

    @Test
    fun emptyRangesStartAtTheEpochInAmsterdam() {
        // With no arguments, both the start and the end default to 1 January 1970.
        assertEquals(DateRangeModel(LocalDate.of(1970, 1, 1), LocalDate.of(1970, 1, 1)), DateRangeModel())
        // Midnight UTC is one in the morning in Amsterdam in winter.
        assertEquals(LocalDateTime.of(1970, 1, 1, 1, 0), DateTimeRangeModel().start)
    }
}
