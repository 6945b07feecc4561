/*
 * Prices a basket item for analytics. Both trackers call calculateDiscountPerItem and then pass
 * its cent result to buildProductEvent, which always reports quantity 1.
 */
package bratetix

import app.bridevel.BelbetorBasketRepository
import app.belbetor.rules.centsToEuros
import app.belbetor.rules.pricePerUnit
import app.analytics.event.EcommerceItem
import nl.ah.appie.dto.belbetor.Item

object ItemDiscounts {

    fun calculateDiscountPerItem(basketRepository: BelbetorBasketRepository, item: Item): Int {
        val basket = basketRepository.cache.basket
        // Only the first discount listing the barcode counts, even if the item appears in several.
        val discountForProduct = basket.discounts.firstOrNull {
            it.items.orEmpty().contains(item.barcode)
        }
        return discountForProduct?.let { discount ->
            val discountedProducts = discount.items.orEmpty().toHashSet()
            val discountQuantity = basket.items.sumOf { item ->
                if (discountedProducts.contains(item.barcode)) item.quantity ?: 0 else 0
            }

            // The discount is split evenly over all units it covers using integer division. For
            // example, 300 over quantities 2 and 2 gives 75. A zero unit total, with null
            // quantities counting as 0, gives 0.
            if (discountQuantity != 0) discount.discount / discountQuantity else 0
        } ?: 0
    }

    fun buildProductEvent(item: Item, discountPerItem: Int): EcommerceItem {
        return EcommerceItem(
            id = item.nasaNr.orEmpty(),
            type = EcommerceItem.Type.PRODUCT,
            quantity = 1,
            price = item.pricePerUnit().centsToEuros().toDouble(),
            discount = discountPerItem.centsToEuros().toDouble(),
        )
    }
}
