/*
 * Maps one recommendation ProductCard through toProductCardModel and checks the resulting
 * product's id, discount label type, shop type, assortment status and online availability.
 */
package app.productmapper

import app.checkout7.AmountDiscountLabelModel
import app.checkout7.Product2
import nl.ah.appie.dto.recommendations.DiscountLabel
import nl.ah.appie.dto.recommendations.ProductCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class ProductCardMapperTest {
    @Test
    fun recommendationCardBecomesAProductWithItsLabelsAndCodes() {
        // The amount discount code, with an amount of one, is the label expected to come out as an
        // AmountDiscountLabelModel.
        val card = ProductCard(
            webshopId = 3, hqId = 1, title = "Kaas", isSample = false, isInfiniteBonus = false,
            discountLabels = listOf(DiscountLabel(code = "DISCOUNT_AMOUNT", defaultDescription = "1 euro korting", amount = BigDecimal.ONE)),
            isOrderable = true, isFenvoLor = false, shopType = "GALL", orderAvailabilityStatus = "IN_ASSORTMENT",
        )
        val product = toProductCardModel(card)

        assertEquals(3L, product.webshopId)
        assertTrue(product.discountLabels.single() is AmountDiscountLabelModel)
        assertEquals(Product2.ShopType.GALL, product.shopType)
        assertEquals(Product2.AssortmentStatus.IN_ASSORTMENT, product.assortmentStatus)
        // The card is orderable and in assortment, and the product is expected to be available
        // online.
        assertEquals(true, product.availableOnline)
    }
}
