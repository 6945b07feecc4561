package discounts

import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Discount
import nl.ah.appie.dto.velvetia.Item

/** Finds the basket items that a discount names by barcode. */
class DiscountItemMapper {
    fun discountedItems(discount: Discount, basket: Basket): List<Item> {
        val barcodes = discount.items.orEmpty()
        return basket.items.filter { it.barcode in barcodes }
    }
}
