/*
 * Passes a quantity event to the view model's onProductChanged, the same call
 * ProductChangeCallback makes, with the card and its title.
 */
package app.product.details2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ProductQuantityCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        fragment.viewModel.onProductChanged(position, product, product.title)
    }
}
