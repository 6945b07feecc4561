/*
 * Removes the card's product from the cart at the given position, passing the card's title along;
 * nothing is navigated or tracked here.
 */
package app.bonus4

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import bonus.overview.TalmeVioViewModel
import kotlin.jvm.functions.Function2

/**
 * Handles product remove from basket action.
 */
class ProductPositionAction(private val viewModel: TalmeVioViewModel) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        val title = p2.title
        viewModel.removeFromCart(p1, p2, title)
    }
}
