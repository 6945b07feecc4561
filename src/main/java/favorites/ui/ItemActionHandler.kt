/*
 * Routes a two-argument item action to one of four targets, picked by the kind fixed at
 * construction, casting both arguments and the target to that kind's types. Kinds 1 and 3 build a
 * tracking key from the position and product before calling their view model.
 */
package favorites.ui

import androidx.compose.runtime.MutableFloatState
import app.offers.mapper.ProductTrackingIdProvider
import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition
import favorites.list.FavoriteListViewModel
import sharedlist.viewdata.FavoriteProductViewData

internal class ItemActionHandler(private val kind: Int, private val target: Any) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // Kind 0 adds the favorite to the cart using its viewData list item id.
            0 -> { val pos = p1 as ItemRelativePosition; val product = p2 as FavoriteProductViewData; ((target as FavoriteListViewModel)).addToCart(pos, product, product.viewData.listItemId) }
            1 -> { val pos = p1 as ItemRelativePosition; val product = p2 as ProductCardViewData; ((target as ChooseAlternativeProductViewModel)).swapAlternative(pos, product, ProductTrackingIdProvider.productKey(pos, "position", product, "product")) }
            // Kind 2 expects two Float arguments and writes the first into the target float state;
            // any non-Float argument throws.
            2 -> { val expand = (p1 as Float).toFloat(); val progress = (p2 as Float).toFloat(); (target as MutableFloatState).floatValue = expand }
            else -> { val pos = p1 as ItemRelativePosition; val product = p2 as ProductCardViewData; ((target as TaxonomyProductListViewModel)).chooseAlternative(pos, product, ProductTrackingIdProvider.productKey(pos, "position", product, "product")) }
        }
    }
}
