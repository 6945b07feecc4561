package app.product.details2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

/**
 * Product callback that sends the position, the product and the product's title to the fragment
 * view model's increaseQuantity. It reads viewModel2 on each call, not when the handler is built.
 */
class ProductAddHandler(
	val view: ProductDetailFragment,
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

	override operator fun invoke(position: ItemRelativePosition, product: ProductCardViewData): Unit {
		view.viewModel2.increaseQuantity(position, product, product.title)
	}
}
