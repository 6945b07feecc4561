/*
 * Checks that the two order-mode messages can be written one after another to a single Parcel and
 * read back in the same order. Each CREATOR must consume exactly what its writeToParcel wrote.
 */
package dialog

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderModeMessagesTest {
    @Test
    fun orderModeMessagesReadBackFromOneParcelInTurn() {
        val parcel = Parcel.obtain()
        SwitchedOrderMessage().writeToParcel(parcel, 0)
        LeftOrderModeMessage().writeToParcel(parcel, 0)
        // Rewinds to the start so reading begins at the first message written.
        parcel.setDataPosition(0)
        // The CREATORs are used in write order; each must leave the parcel positioned at the next
        // message.
        assertTrue(SwitchedOrderMessage.CREATOR.createFromParcel(parcel) is SwitchedOrderMessage)
        assertTrue(LeftOrderModeMessage.CREATOR.createFromParcel(parcel) is LeftOrderModeMessage)
        // Ending exactly at dataSize means the two reads used up every written byte, leaving none
        // over.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        // Returns the parcel to the pool once the reads are done.
        parcel.recycle()
    }
}
