/*
 * Reports that a product card at a position changed, passing the card and its title to the product
 * detail view model.
 */
package app.product.details2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ProductChangeCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        fragment.viewModel.onProductChanged(position, product, product.title)
    }
}
