/*
 * Routes one position-and-product callback to one of three view models, fixed by kind at
 * construction. Kind 0 lowers a quantity with a tracking key, kind 1 reports a click, and any
 * other kind marks a favorite.
 */
package app.offers.mapper

import app.actions.FenvoTiaDelegate
import app.brand.ProductBrandViewModel
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import Xr.ScratchedOfferSegmentViewModel

/**
 * kind chooses the cast applied to target: 0 is ScratchedOfferSegmentViewModel, 1 is
 * FenvoTiaDelegate, any other value is ProductBrandViewModel. A mismatched target throws
 * ClassCastException.
 */
class ProductActionHandler2(
    private val target: Any,
    private val kind: Int,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {

    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        when (kind) {
            0 -> {
                val vm = target as ScratchedOfferSegmentViewModel
                // The tracking key is only the product title, since productKey ignores the
                // position and both name strings.
                vm.decreaseQuantity(
                    position,
                    product,
                    ProductTrackingIdProvider.productKey(position, "position", product, "product"),
                )
            }
            1 -> {
                val vm = target as FenvoTiaDelegate
                vm.onProductClicked(position, product)
            }
            else -> {
                val vm = target as ProductBrandViewModel
                // Only LargeProductCard products work in this branch; any other
                // ProductCardViewData throws ClassCastException before markFavorite runs.
                val largeProduct = product as LargeProductCard
                vm.markFavorite(position, largeProduct, largeProduct.title)
            }
        }
    }
}
