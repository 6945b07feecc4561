package app.delivery.discount

import app.cancel.CancelFailedRetryListener
import app.model.basket.ResponsiveProductCardViewData

sealed interface DeliveryDiscountItem {

    /**
     * Wraps a bonus group entry so it can share a list with product cards.
     */
    data class AlvoVan(
        val source: CancelFailedRetryListener,
    ) : DeliveryDiscountItem

    data class Product(
        val source: ResponsiveProductCardViewData,
    ) : DeliveryDiscountItem
}
