package app.cart.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The adapter's premium label handler: the cart rows take no action on a premium label tap.
 */
internal class CardImageKt : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData) = Unit
}
