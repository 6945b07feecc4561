/*
 * Carries a card's position and view data; data-class equality compares both fields.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

data class ProductClickEvent(
    val position: ItemRelativePosition,
    val productCardViewData: ProductCardViewData
) : ViewEvent
