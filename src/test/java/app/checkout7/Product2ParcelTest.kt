package app.checkout7

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Product2ParcelTest {
    @Test
    fun aSponsoredProductSurvivesAParcelWithItsAuctionId() {
        val product = Product2(webshopId = 12, title = "Melk", promotionType = Product2.PromotionType.AH, isSponsored = true, auctionId = "auction-7")
        val parcel = Parcel.obtain()
        product.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Product2.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(product, back)
    }
}
