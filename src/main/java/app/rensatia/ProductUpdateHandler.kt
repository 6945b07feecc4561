/*
 * Forwards a product callback to the fragment's view model as a remove-from-cart, keyed by the
 * product's list name.
 */
package app.rensatia

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

private class ProductUpdateHandler(private val fragment: ZalbeBexFragment) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        fragment.viewModel.removeFromCart(position, product, product.listName)
    }

}
