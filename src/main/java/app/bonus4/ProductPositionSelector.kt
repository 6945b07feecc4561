/*
 * Forwards a quantity increase for the card's product at the given position to the view model,
 * along with the card's title.
 */
package app.bonus4

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import bonus.overview.TalmeVioViewModel
import kotlin.jvm.functions.Function2

/**
 * Handles product quantity increase action.
 */
class ProductPositionSelector(private val viewModel: TalmeVioViewModel) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        val title = p2.title
        viewModel.increaseQuantity(p1, p2, title)
    }
}
