package app.ui.message

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * A product card's callback (click, plus, minus, impression): the card's position in its list and
 * the card.
 */
typealias ProductAction = (ItemRelativePosition, ProductCardViewData) -> Unit
