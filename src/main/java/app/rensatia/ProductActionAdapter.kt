/*
 * Sends one two-argument callback to one of several receivers, picked by kind. Kinds 0, 1 and 2,
 * and any other value above 3 or below 0, remove a product at a swipe position from the cart. They
 * do this through the fragment's delegate, a favorites list, a taxonomy list or an
 * alternative-product screen. Kind 3 only sets a progress value. Arguments arrive as Any and each
 * branch casts them, so the receiver, kind and argument types must agree or a cast throws.
 */
package app.rensatia

import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.progress.ProgressState
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition
import favorites.list.FavoriteListViewModel
import sharedlist.viewdata.FavoriteProductViewData

// Several two-argument callbacks share this class; [kind] selects which one runs.
class ProductActionAdapter(
    val receiver: Any,
    val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // Kind 0 is the only branch that goes through the fragment's delegate rather than
            // calling its receiver directly.
            0 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                (receiver as ZalbeBexFragment).delegate
                    .removeFromCart(position, product, product.createKey())
            }
            1 -> {
                val position = p1 as ItemRelativePosition
                val item = p2 as FavoriteProductViewData
                // Favorite items already carry a key on their nested product, so no key is built
                // with createKey here.
                val productKey = item.product.key
                (receiver as FavoriteListViewModel)
                    .removeFromCart(position, item, productKey)
            }
            2 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                // The key is built from the product card before the call, as in kinds 0 and above
                // 3.
                val productKey = product.createKey()
                (receiver as TaxonomyProductListViewModel)
                    .removeFromCart(position, product, productKey)
            }
            3 -> {
                // Only the first value is used.
                val progress = p1 as Float
                (receiver as ProgressState).setProgress(progress)
            }
            else -> {
                // Any kind other than 0 to 3, negative ones included, ends up here.
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                val productKey = product.createKey()
                (receiver as ChooseAlternativeProductViewModel)
                    .removeFromCart(position, product, productKey)
            }
        }
    }
}
