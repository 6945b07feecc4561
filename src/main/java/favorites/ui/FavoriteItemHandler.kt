/*
 * Routes a product click at a list position to one of three view models, picked by the kind fixed
 * at construction. Each branch casts both the product and the target to the types that kind
 * expects, so a mismatched pair throws a cast exception when the handler is invoked.
 */
package favorites.ui

import androidx.lifecycle.ViewModel
import app.offers.mapper.ProductTrackingIdProvider
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition
import favorites.list.FavoriteListAction
import favorites.list.FavoriteListViewModel
import sharedlist.viewdata.FavoriteProductViewData

internal class FavoriteItemHandler(private val kind: Int, private val target: ViewModel) : (ItemRelativePosition, Any) -> Unit {
    override fun invoke(p1: ItemRelativePosition, p2: Any) {
        when (kind) {
            // Kind 0 ignores the position and posts a detail event for the favorite's viewData
            // product model.
            0 -> { val product = p2 as FavoriteProductViewData; val vm = target as FavoriteListViewModel; vm.events.post(FavoriteListAction.ShowProductDetail(product.viewData.productModel)) }
            1 -> { val product = p2 as ProductCardViewData; ((target as ChooseAlternativeProductViewModel)).openProduct(p1, product, ProductTrackingIdProvider.productKey(p1, "position", product, "product")) }
            else -> { val product = p2 as LargeProductCard; ((target as TaxonomyProductListViewModel)).markFavorite(p1, product, product.title) }
        }
    }
}
