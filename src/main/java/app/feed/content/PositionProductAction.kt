/*
 * Adapts either a plain position-and-product callback or an AtpPresenter into one callback, chosen
 * by the kind code given at construction.
 */
package app.feed.content

import pbo.presentation.AtpPresenter
import app.offers.mapper.ProductTrackingIdProvider
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class PositionProductAction(
    private val target: Any,
    private val kind: Int
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // Kind 0 means target is a callback and the pair is forwarded unchanged. Any other kind
        // treats target as an AtpPresenter.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ItemRelativePosition, ProductCardViewData) -> Unit)
                    .invoke(position, product)
            }
            else -> {
                // The tracking id comes from the position and product, labelled "position" and
                // "product".
                val trackingId = ProductTrackingIdProvider.trackingId(position, "position", product, "product")
                (target as AtpPresenter).onProductAction(position, product, trackingId)
            }
        }
    }
}
