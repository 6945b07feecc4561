/*
 * Adds the card's product to the cart with its position and title. It then posts navigation to the
 * product detail page built from the card's details, so each add also opens that page.
 */
package app.bonus4

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import bonus.overview.TalmeVioViewModel
import app.navigation.destinations.Destination.ProductDetailDestination
import kotlin.jvm.functions.Function2

/**
 * Handles product add-to-basket action with bonus context.
 */
class ProductPositionClick(private val viewModel: TalmeVioViewModel) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        val title = p2.title
        viewModel.addToCart(p1, p2, title)
        viewModel.advertisementEvents.post(ProductDetailDestination(p2.details))
    }
}
