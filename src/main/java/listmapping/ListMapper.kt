/*
 * Wraps one product in a delivery discount product item, building its card view data with the
 * given factory and list name.
 */
package listmapping

import app.checkout7.Product2
import app.delivery.discount.DeliveryDiscountItem
import productcard.ProductCardViewDataFactory
import productcard.ResponsiveProductCardViewDataMapperParams

fun Product2.mapList(mapper: ProductCardViewDataFactory, listName: String): DeliveryDiscountItem.ProductItem {
    return DeliveryDiscountItem.ProductItem(
        productCardViewData = mapper.map(ResponsiveProductCardViewDataMapperParams(this, listName, null))
    )
}
