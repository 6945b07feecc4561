/*
 * Routes a product-card callback to one of two receivers chosen by the integer type. Type 0 asks
 * the fragment's view model to add the product to the cart, keyed by its title. Any other value
 * increases the quantity on a taxonomy list view model, using a tracking key.
 */
package app.rensatia

import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.swipe.ItemRelativePosition

private class ProductActionDispatcher(
    private val delegate: Any,
    private val type: Int) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // The delegate must be the class its type expects, or the cast throws ClassCastException.
        when(type) {
            0 -> {
                (delegate as ZalbeBexFragment).viewModel.addToCart(position, product, product.title)
            }
            else -> {
                val productKey = ProductTrackingIdProvider.productKey(position, "position", product, "product")
                (delegate as TaxonomyProductListViewModel).increaseQuantity(position, product, productKey)
            }
        }
    }
}
