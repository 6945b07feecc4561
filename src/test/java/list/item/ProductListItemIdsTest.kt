/*
 * Builds one basket product card, makes three row types from it and compares their stable ids.
 */
package list.item

import app.checkout7.Product2
import app.model.basket.BasketProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.swipe.ItemRelativePosition
import image.source.ImageSource
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rows of the basket list built from one product card keep ids that differ per row type.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListItemIdsTest {

    @Test
    fun rowIdsComeFromTheCardProductAndDifferPerRowType() {
        // Only the Product2's webshopId 7 shows up in the ids. The other arguments are there just
        // to build the card.
        val card = BasketProductCardViewData(
            TitleViewData("Melk", 2, false, false), null, PriceDisplay(BigDecimal.ONE), null, null,
            ImageSource.Urls(emptyList(), true), null, null, null, null, null, false,
            Product2(webshopId = 7L, title = "Melk"), "/mijnlijst", null
        )
        // All three rows share one position, so the differing ids cannot come from it.
        val position = ItemRelativePosition(0, 1)
        // Each id is a row-type prefix plus the product's webshopId, 7 here, so the rows of one
        // product stay distinct.
        assertEquals(
            listOf("recommended-product-7", "missing-bonus-product-7", "unavailable-product-7"),
            listOf(
                RecommendedProductListItem(card, position).getStableId(),
                MissingBonusProductListItem(card, position).getStableId(),
                UnavailableProductListItem(card, position).getStableId()
            )
        )
    }
}
