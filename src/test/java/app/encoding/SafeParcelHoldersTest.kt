/*
 * Writes each SafeParcel holder with writeToParcel and reads it back through its CREATOR using the
 * read helper. The second test builds parcels by hand with SafeParcelWriter to see what a creator
 * does with fields it does not find. Those fields keep the holder's defaults: zero, false or null.
 */
package app.encoding

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SafeParcel holders whose creators set their fields after construction. */
@RunWith(RobolectricTestRunner::class)
class SafeParcelHoldersTest {

    /**
     * Writes with the given lambda, rewinds to position 0 and decodes with the creator. The parcel
     * is recycled even if writing or reading throws.
     */
    private fun read(creator: Parcelable.Creator<*>, write: (Parcel) -> Unit): Any? {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun creatorsReadWhatTheirHoldersWrite() {
        val intString = read(IntStringHolder.CREATOR) {
            // The holders are built with a version of 1 and their fields are set afterwards with
            // apply, as the creators do.
            IntStringHolder(1).apply { number = 4; label = "four" }.writeToParcel(it, 0)
        } as IntStringHolder
        assertEquals(4 to "four", intString.number to intString.label)

        val pairNumber = read(StringPairNumberHolder.CREATOR) {
            StringPairNumberHolder(1).apply { first = "a"; second = "b"; number = 2 }.writeToParcel(it, 0)
        } as StringPairNumberHolder
        assertEquals(Triple("a", "b", 2), Triple(pairNumber.first, pairNumber.second, pairNumber.number))

        val pair = read(StringPairHolder.CREATOR) { StringPairHolder(1).apply { first = "x"; second = "y" }.writeToParcel(it, 0) } as StringPairHolder
        assertEquals("x" to "y", pair.first to pair.second)
        val pairTwo = read(StringPairHolderTwo.CREATOR) {
            StringPairHolderTwo(1).apply { first = "p"; second = "q" }.writeToParcel(it, 0)
        } as StringPairHolderTwo
        assertEquals("p" to "q", pairTwo.first to pairTwo.second)

        val strings = read(StringArrayHolder.CREATOR) {
            StringArrayHolder(1).apply { type = 3; values = arrayOf("u", "v") }.writeToParcel(it, 0)
        } as StringArrayHolder
        assertEquals(3, strings.type)
        assertArrayEquals(arrayOf("u", "v"), strings.values)

        val config = read(ConfigValues.CREATOR) { ConfigValues(1, 2, 3, 4, 5, 6, true, "t").writeToParcel(it, 0) } as ConfigValues
        assertEquals(listOf(1, 2, 3, 4, 5, 6), listOf(config.value1, config.value2, config.value3, config.value4, config.value5, config.value6))
        assertEquals(true to "t", config.flag to config.text)

        val multi = read(MultiFieldValue.CREATOR) {
            MultiFieldValue(1).apply { number2 = 2; number7 = 7; flag = true; text = "m" }.writeToParcel(it, 0)
        } as MultiFieldValue
        // Only number2 and number7 were set, so number3 through number6 come back as 0.
        assertEquals(listOf(2, 0, 0, 0, 0, 7), listOf(multi.number2, multi.number3, multi.number4, multi.number5, multi.number6, multi.number7))
        assertEquals(true to "m", multi.flag to multi.text)
    }

    @Test
    fun fieldsMissingFromTheParcelKeepTheirDefaultsAndTheVersionIsNotRead() {
        val holder = read(IntStringHolder.CREATOR) {
            // A hand-built object: a header, an int 9 under field id 1 and a string under id 3.
            // Nothing is written for number.
            val start = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeInt(it, 1, 9)
            SafeParcelWriter.writeString(it, 3, "only the label", false)
            SafeParcelWriter.finishObjectHeader(it, start)
        } as IntStringHolder
        // Field 1 carried 9, yet version reads 0, so the creator does not read field 1 into
        // version.
        assertEquals(0, holder.version)
        // No field was written for number, so it keeps its default of 0.
        assertEquals(0, holder.number)
        assertEquals("only the label", holder.label)

        val config = read(ConfigValues.CREATOR) {
            val start = SafeParcelWriter.beginObjectHeader(it)
            // Only field id 6 is written. value6 gets 60, while flag and text keep their defaults
            // of false and null.
            SafeParcelWriter.writeInt(it, 6, 60)
            SafeParcelWriter.finishObjectHeader(it, start)
        } as ConfigValues
        assertEquals(60, config.value6)
        assertEquals(false, config.flag)
        assertNull(config.text)
    }
}
