/*
 * Routes a product callback whose payload is untyped to one of four handlers chosen by the integer
 * type. Type 2 adds to the cart on an alternative-product view model. Type 1 marks a favorite on a
 * favorites list. Type 0 swaps an alternative through the fragment's view model, keyed by title.
 * Any other value swaps an alternative on a taxonomy list.
 */
package app.rensatia

import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition
import favorites.list.FavoriteListViewModel
import sharedlist.viewdata.FavoriteProductViewData

private class ProductEventDispatcher(
    private val delegate: Any,
    private val type: Int) : Function2<ItemRelativePosition, Any, Unit> {

    /**
     * Both the delegate and the data must match what the type expects, or a cast throws
     * ClassCastException.
     */
    override fun invoke(position: ItemRelativePosition, data: Any) {
        when (type) {
            2 -> {
                data as ProductCardViewData
                val productKey = ProductTrackingIdProvider.productKey(position, "position", data, "product")
                (delegate as ChooseAlternativeProductViewModel).addToCart(position, data, productKey)
            }
            1 -> {
                // The bare cast smart-casts data for the rest of this branch, so data.viewData can
                // be read without a second cast.
                data as FavoriteProductViewData
                val viewModel = delegate as FavoriteListViewModel
                viewModel.productCollectionPresenter.markFavorite(position, data, data.viewData.productId)
            }
            0 -> {
                data as ProductCardViewData
                (delegate as ZalbeBexFragment).viewModel.swapAlternative(position, data, data.title)
            }
            else -> {
                data as ProductCardViewData
                val productKey = ProductTrackingIdProvider.productKey(position, "position", data, "product")
                (delegate as TaxonomyProductListViewModel).swapAlternative(position, data, productKey)
            }
        }
    }
}
