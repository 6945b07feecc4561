/*
 * Round-trips a PositionFix through a Parcel and its CREATOR, and checks that each constructor
 * argument comes back in the matching property.
 */
package app.encoding

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionFixTest {
    @Test
    fun aFixComesBackFromItsCreatorWithKindAndTimestampInTheirPlaces() {
        val parcel = Parcel.obtain()
        try {
            PositionFix(3, 640, 480, 2, 1_700_000_000_123L).writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data, so it is reset to 0 before
            // reading.
            parcel.setDataPosition(0)
            val fix = PositionFix.CREATOR.createFromParcel(parcel)
            assertEquals(listOf(3, 640, 480, 2), listOf(fix.revision, fix.width, fix.height, fix.kind))
            assertEquals(1_700_000_000_123L, fix.timestamp)
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when an
            // assertion fails.
            parcel.recycle()
        }
    }
}
