/*
 * Bundles a relative position with product card data under the ViewEvent interface.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

data class ProductImpressionEvent(
    val position: ItemRelativePosition,
    val productCardViewData: ProductCardViewData
) : ViewEvent
