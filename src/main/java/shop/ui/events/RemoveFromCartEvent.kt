/*
 * Shares AddToCartEvent's fields, so receivers must branch on type, not payload.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

data class RemoveFromCartEvent(
    val position: ItemRelativePosition,
    val productCardViewData: ProductCardViewData
) : ViewEvent
