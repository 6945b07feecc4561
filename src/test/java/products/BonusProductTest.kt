package products

import android.os.Parcel
import app.checkout7.Product2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BonusProductTest {

    private val product = BonusProduct(
        Product2(id = 7, title = "Melk", currentPrice = BigDecimal("1.19"), isBonus = true, bonusMechanism = "2e halve prijs")
    )

    @Test
    fun theSameProductIsKnownByItsIdWithOrWithoutItsBonus() {
        assertTrue(product.isSameProductAs(BonusProduct(Product2(id = 7, title = "Melk 1L"))))
        assertTrue(product.isSameProductAs(Product2(id = 7)))
        assertFalse(product.isSameProductAs(Product2(id = 8)))
        assertFalse(product.isSameProductAs(null))
    }

    @Test
    fun aProductOutOfBonusHasNoBonusInfoAndAPriceChangeShows() {
        assertEquals("2e halve prijs", product.bonusInfo?.mechanism)
        assertNull(BonusProduct(product.product.copy(isBonus = false)).bonusInfo)
        assertFalse(product.priceInfo == BonusProduct(product.product.copy(currentPrice = BigDecimal("0.99"))).priceInfo)
    }

    @Test
    fun aParcelledProductReadsBackTheSame() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(product, 0)
        parcel.setDataPosition(0)
        assertEquals(product, parcel.readParcelable<BonusProduct>(BonusProduct::class.java.classLoader))
        parcel.recycle()
    }
}
