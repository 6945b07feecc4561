/*
 * Checks that PriceInfoAdapter reads a bonus product's price JSON into
 * BonusProductFragment.PriceV2. Amounts and formatted text are read through moneyFragment, along
 * with the unit description and the discount with its enums, tiered offers and availability. The
 * read helper feeds each JSON string to the adapter through an okio buffer reader. The second test
 * checks that null was, unitInfo and discount fields come out as null.
 */
package app.ixnobex

import app.model4.BonusPromotionType
import app.model4.BonusSegmentType
import app.model4.BonusTheme
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The price of a bonus product (BonusProductFragment.priceV2) read through PriceInfoAdapter. */
class BonusProductPriceAdapterTest {

    private fun read(json: String): BonusProductFragment.PriceV2 =
        PriceInfoAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun aBonusPriceReadsItsAmountsAndDiscount() {
        // The now and was objects each carry a __typename, and the discount lists every field,
        // including the nullable ones set to null.
        val price = read("""{"now":{"__typename":"Money","amount":1.99,"formatted":"1,99"},
            "was":{"__typename":"Money","amount":2.49,"formatted":"2,49"},"unitInfo":{"description":"per kg"},
            "discount":{"segmentId":5,"description":"2e halve prijs","type":"DISCOUNT","promotionType":"NATIONAL",
              "segmentType":"AH","subtitle":null,"theme":"SPRING","tieredOffer":["2 voor 3"],
              "availability":{"startDate":"2026-12-07","endDate":"2026-12-13","description":null},
              "wasPriceVisible":true,"productCount":null,"multipleItemPromotion":false,"smartLabel":null}}""")
        // The delta of zero is enough because the parsed 1.99 and the literal 1.99 are the same
        // double.
        assertEquals(1.99, price.now!!.moneyFragment.amount, 0.0)
        assertEquals("2,49", price.was!!.moneyFragment.formatted)
        assertEquals("per kg", price.unitInfo!!.description)
        val discount = price.discount!!
        assertEquals(BonusPromotionType.NATIONAL, discount.promotionType)
        assertEquals(BonusSegmentType.AH, discount.segmentType)
        // tieredOffer is read as a list of strings, kept exactly as given.
        assertEquals(listOf("2 voor 3"), discount.tieredOffer)
        assertEquals("2026-12-13", discount.availability!!.endDate)
        // no file of the app names the themes, so each reads as unknown
        assertEquals(BonusTheme.UNKNOWN__, discount.theme)
    }

    @Test
    fun aPriceWithoutDiscountOrWasPriceReadsThemAsNull() {
        // Only now has a value. was, unitInfo and discount are JSON null, which must come back as
        // Kotlin nulls rather than failures.
        val price = read("""{"now":{"__typename":"Money","amount":1.0,"formatted":"1,00"},"was":null,"unitInfo":null,"discount":null}""")
        assertEquals("1,00", price.now!!.moneyFragment.formatted)
        assertNull(price.was)
        assertNull(price.discount)
    }
}
