/*
 * A closed set of entries for a delivery discount list: each entry wraps either an AlvoVan card's
 * view data or a product card's view data.
 */
package app.delivery.discount

import app.bonus.card.ResponsiveAlvoVanCardViewData
import app.model.basket.ResponsiveProductCardViewData

sealed interface DeliveryDiscountItem {

    data class AlvoVanItem(
        val source: ResponsiveAlvoVanCardViewData,
    ) : DeliveryDiscountItem

    data class ProductItem(
        val productCardViewData: ResponsiveProductCardViewData,
    ) : DeliveryDiscountItem
}
