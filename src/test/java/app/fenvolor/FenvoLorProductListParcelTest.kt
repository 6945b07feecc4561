/*
 * Writes a FenvoLorProductList of two products to a Parcel and reads it back through its CREATOR,
 * expecting an equal list. One product sets every optional field, including BigDecimal prices, an
 * image, enums, a property map and a quantity. The other sets only its id, so both filled and
 * default fields must survive the round trip.
 */
package app.fenvolor

import android.os.Parcel
import app.checkout7.NutriScoreGrade
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.image.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FenvoLorProductListParcelTest {

    @Test
    fun bundleProductsSurviveTheParcelFieldForField() {
        val full = Product2(
            webshopId = 42L,
            title = "Kaas",
            brand = "Huismerk",
            currentPrice = BigDecimal("2.49"),
            priceBeforeBonus = BigDecimal("3.10"),
            isBonus = true,
            bonusStartDate = LocalDate.of(2026, 12, 7),
            promotionType = Product2.PromotionType.BONUS_BOX,
            images = listOf(ImageModel("https://img.example/1.png", 200, 100)),
            nutriScore = NutriScoreGrade.values().first(),
            assortmentStatus = Product2.AssortmentStatus.OUT_OF_STOCK,
            properties = mapOf("nutriscore" to listOf("A")),
            stickers = listOf("new"),
            shopType = Product2.ShopType.ETOS,
            fenvoLorQuantity = 3,
            activationStatus = ActivationStatus.ACTIVATED,
        )
        val list = FenvoLorProductList(listOf(full, Product2(webshopId = 7L)))
        val parcel = Parcel.obtain()
        try {
            list.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, and createFromParcel reads from the current
            // position, so the parcel is rewound first.
            parcel.setDataPosition(0)
            assertEquals(list, FenvoLorProductList.CREATOR.createFromParcel(parcel))
        } finally {
            // Parcels come from a pool, so the one obtained above is handed back even when the
            // assertion fails.
            parcel.recycle()
        }
    }
}
