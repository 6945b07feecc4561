/*
 * Routes a product-selection callback to one of two receivers chosen by the integer type. Type 0
 * increases the quantity through the fragment's view model, keyed by the product title. Any other
 * value marks the product as a favorite on a taxonomy list view model, using a tracking key.
 */
package app.rensatia

import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.swipe.ItemRelativePosition

private class ProductSelectDispatcher(
    private val delegate: Any,
    private val type: Int) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // The delegate must be the class its type expects, or the cast throws ClassCastException.
        when(type) {
            0 -> {
                (delegate as ZalbeBexFragment).viewModel.increaseQuantity(position, product, product.title)
            }
            else -> {
                val productKey = ProductTrackingIdProvider.productKey(position, "position", product, "product")
                (delegate as TaxonomyProductListViewModel).markFavorite(position, product, productKey)
            }
        }
    }
}
