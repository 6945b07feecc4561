/*
 * Sends one two-argument callback to one of several receivers, picked by kind. Kinds 0, 1 and 2,
 * and any other value above 3 or below 0, raise a product's quantity at a swipe position. They do
 * this through the fragment's delegate, a favorites list, a taxonomy list or an
 * alternative-product screen. Kind 3 instead paints a two-color gradient on a marketing carousel
 * view holder. Each branch casts the Any arguments and the receiver, so a mismatched kind,
 * receiver or argument type throws.
 */
package app.rensatia

import android.graphics.drawable.GradientDrawable
import app.marketing.MarketingCarouselViewHolder
import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition
import favorites.list.FavoriteListViewModel
import sharedlist.viewdata.FavoriteProductViewData

// Several two-argument callbacks share this class; [kind] selects which one runs.
class ProductCallbackAdapter(
    val receiver: Any,
    val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // Kind 0 goes through the fragment's delegate, while the other cart branches call
            // their receiver directly.
            0 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                (receiver as ZalbeBexFragment).delegate
                    .increaseQuantity(position, product, product.createKey())
            }
            1 -> {
                val position = p1 as ItemRelativePosition
                val item = p2 as FavoriteProductViewData
                // Favorite items take their key from the nested product rather than from
                // createKey.
                val productKey = item.product.key
                (receiver as FavoriteListViewModel)
                    .increaseQuantity(position, item, productKey)
            }
            2 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                val productKey = product.createKey()
                (receiver as TaxonomyProductListViewModel)
                    .increaseQuantity(position, product, productKey)
            }
            3 -> {
                // Both arguments must be Int colors. With LEFT_RIGHT, p1 sits at the left edge and
                // p2 at the right, so (red, blue) fades from red to blue across the view.
                val colors = intArrayOf(p1 as Int, p2 as Int)
                val viewHolder = receiver as MarketingCarouselViewHolder
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                // Each call builds a new drawable and replaces the newDeals background.
                viewHolder.binding.newDeals.background = drawable
            }
            else -> {
                // Any kind other than 0 to 3, negative ones included, ends up here.
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                val productKey = product.createKey()
                (receiver as ChooseAlternativeProductViewModel)
                    .increaseQuantity(position, product, productKey)
            }
        }
    }
}
