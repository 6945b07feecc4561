/*
 * Checks that StatusAdapter2 reads a product's online availability JSON into
 * BonusProductFragment.Online, with the status mapped through safeValueOf and a null availableFrom
 * read as null.
 */
package app.ixnobex

import app.model4.ProductAvailabilityStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bonus product's online availability (BonusProductFragment.Online, the delivery discounts page's products). */
class BonusProductOnlineAdapterTest {

    @Test
    fun anOnlineProductWithoutAStartDateReadsItAsNull() {
        // obj() lets the adapter read a whole JSON object from the reader. Empty custom scalar
        // adapters are enough for these fields.
        val online = StatusAdapter2.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8("""{"status":"IN_ASSORTMENT","availableFrom":null}""")),
            CustomScalarAdapters.Empty)
        assertEquals(BonusProductFragment.Online(ProductAvailabilityStatus.safeValueOf("IN_ASSORTMENT"), null), online)
    }
}
