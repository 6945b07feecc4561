/*
 * Dispatches an untyped two-argument callback to a view model picked by kind, casting the
 * arguments per branch and returning that call's result.
 */
package app.offers.mapper

import app.actions.FenvoTiaDelegate
import app.brand.ProductBrandViewModel
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import Xr.ScratchedOfferSegmentViewModel

class ProductActionRouter(
    private val target: Any,
    private val kind: Int,
) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any = when (kind) {
        0 -> {
            val vm = target as ScratchedOfferSegmentViewModel
            vm.markFavorite(first as ItemRelativePosition, second as LargeProductCard, (second as LargeProductCard).title)
        }
        1 -> {
            val vm = target as FenvoTiaDelegate
            vm.onPlusClicked(first as ItemRelativePosition, second as ProductCardViewData)
        }
        else -> {
            val vm = target as ProductBrandViewModel
            // In this branch first must be an Int, and second is not used.
            vm.deps.getAnalytics().forPosition(first as Int)
        }
    }
}
