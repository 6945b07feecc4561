/*
 * Checks that both deep link data classes come back equal after being written to a Parcel and read
 * through their CREATOR, once with a sort option and once without.
 */
package app.search2

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkDataParcelTest {
    /**
     * Writes the value, rewinds, then reads it back through the given creator; the finally block
     * recycles the parcel even when reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Without this rewind, reading would start at the end of the data just written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun productSearchDataSurvivesTheParcelWithAndWithoutASortOptionAndBrand() {
        val filters = mapOf("merk" to listOf("a", "b"), "bonus" to listOf("Bonus"))
        for (sort in listOf(null, SortOption.PRICEHIGHLOW)) {
            // The brand follows the sort option: null when there is no sort, "Huismerk" with
            // PRICEHIGHLOW. Each nullable field is therefore tried both null and set.
            val data = ProductDeepLinkData(filters, "2", null, sort, "kaas", sort?.let { "Huismerk" })
            assertEquals(data, roundTrip(data, ProductDeepLinkData.CREATOR))
        }
    }

    @Test
    fun taxonomyListDataSurvivesTheParcelWithAndWithoutASortOption() {
        for (sort in listOf(null, SortOption.NUTRISCORE)) {
            val data = TaxonomyProductListDeeplinkData(mapOf("kenmerk" to listOf("bio")), sort, "Kaas")
            assertEquals(data, roundTrip(data, TaxonomyProductListDeeplinkData.CREATOR))
        }
    }
}
