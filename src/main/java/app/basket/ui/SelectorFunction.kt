/*
 * Id-selected predicate: id 1 is true for items with neither a discount nor a special offer, other
 * non-zero ids report a product's orderability, id 0 returns Unit.
 */
package app.basket.ui

import app.orderui.ProductItem
import app.belbetor.rules.hasAnyDiscount
import app.belbetor.rules.isSpecialOffer
import nl.ah.appie.dto.belbetor.Item

class SelectorFunction(val id: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.id) {
            0 -> return Unit
            1 -> {
                val item = input as Item
                return !item.hasAnyDiscount() && !item.isSpecialOffer()
            }
            else -> {
                val productItem = input as ProductItem
                return productItem.isOrderable
            }
        }
    }
}
