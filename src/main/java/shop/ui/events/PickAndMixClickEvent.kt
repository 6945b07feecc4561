/*
 * Same position-plus-card payload as the other card events, told apart by type.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

data class PickAndMixClickEvent(
    val position: ItemRelativePosition,
    val productCardViewData: ProductCardViewData
) : ViewEvent
