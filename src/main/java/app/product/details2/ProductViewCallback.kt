/*
 * Reports that a product card was viewed at a position, passing the card and its title to the
 * product detail view model, the same call FragmentCallback makes.
 */
package app.product.details2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ProductViewCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, productCardViewData: ProductCardViewData) {
        fragment.viewModel.onProductViewed(position, productCardViewData, productCardViewData.title)
    }
}
