/*
 * Round-trips the small SafeParcel values through writeToParcel and their creators. The second
 * test hand-writes a parcel with a field id StatusFlagsCreator has no use for, and shows the
 * creator still fills the fields it knows.
 */
package app.encoding

import android.os.Parcel
import app.parcel.IntParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The small SafeParcel values, written and read back through their creators. */
@RunWith(RobolectricTestRunner::class)
class SafeParcelValuesTest {

    /**
     * The write and read lambdas share one parcel, which is rewound between them and recycled
     * afterwards whatever happens.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun valuesComeBackFromTheirCreators() {
        // A new creator instance decodes the parcel. The cast is needed because createFromParcel
        // is not typed to StatusFlags here.
        val flags = roundTrip({ StatusFlags(7, true).writeToParcel(it, 0) }) { StatusFlagsCreator().createFromParcel(it) as StatusFlags }
        assertEquals(7, flags.code)
        assertEquals(true, flags.enabled)

        val pair = roundTrip({ StringPairValue("a", "b").writeToParcel(it, 0) }) { StringPairCreator().createFromParcel(it) as StringPairValue }
        assertEquals("a" to "b", pair.first to pair.second)

        val value = roundTrip({ IntStringValue(5, "five").writeToParcel(it, 0) }) { IntStringCreator().createFromParcel(it) as IntStringValue }
        assertEquals(5 to "five", value.number to value.label)

        // IntParcelable is read through its companion CREATOR, which is already typed, so no cast
        // is needed.
        val number = roundTrip({ IntParcelable(42).writeToParcel(it, 0) }) { IntParcelable.CREATOR.createFromParcel(it) }
        assertEquals(42, number.value)
    }

    @Test
    fun aCreatorSkipsFieldsItDoesNotKnow() {
        val flags = roundTrip({
            val start = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeInt(it, 1, 9)
            // The string under id 3 is skipped. The boolean under id 2 is written after it, so the
            // creator must match fields by id, not by their order in the parcel.
            SafeParcelWriter.writeString(it, 3, "from a newer writer", false)
            SafeParcelWriter.writeBoolean(it, 2, true)
            SafeParcelWriter.finishObjectHeader(it, start)
        }) { StatusFlagsCreator().createFromParcel(it) as StatusFlags }
        // The code under id 1 and the enabled flag under id 2 both arrive even with the unknown
        // field between them.
        assertEquals(9, flags.code)
        assertEquals(true, flags.enabled)
    }
}
