/*
 * Checks that each lane selector returns its item's product list, and that the bundle selector
 * throws ClassCastException when it is given a variant lane item instead of a VirtualBundleItem.
 */
package nl.ah.appie.feature.pdp.view.adapter

import app.checkout7.Product2
import bundle.VirtualBundleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import products.BonusProduct
import variant.ProductVariantLaneItem

class PdpLaneItemsSelectorsTest {

    private val products = listOf(BonusProduct(Product2(webshopId = 1)), BonusProduct(Product2(webshopId = 2)))

    @Test
    fun theLanesShowTheProductsOfTheirItem() {
        assertEquals(products, ProductVariantLaneItemsSelector(ProductVariantLaneItem(products)))
        assertEquals(products, FenvoLorProductItemsSelector(VirtualBundleItem(products)))
    }

    @Test(expected = ClassCastException::class)
    fun theBundleLaneRefusesAnItemThatIsNoBundle() {
        // Only the exception is checked, and the result is unused.
        FenvoLorProductItemsSelector(ProductVariantLaneItem(products))
    }
}
