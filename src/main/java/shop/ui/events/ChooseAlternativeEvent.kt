/*
 * A ViewEvent with exactly AddToCartEvent's two fields; only its type differs.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

data class ChooseAlternativeEvent(
    val position: ItemRelativePosition,
    val productCardViewData: ProductCardViewData
) : ViewEvent
