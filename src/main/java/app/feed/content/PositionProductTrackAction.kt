/*
 * Wraps either a plain callback or an AtpPresenter, chosen by kind. The presenter branch sends
 * tracking instead of the action call.
 */
package app.feed.content

import pbo.presentation.AtpPresenter
import app.offers.mapper.ProductTrackingIdProvider
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class PositionProductTrackAction(
    private val target: Any,
    private val kind: Int
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // Kind 0 forwards to a callback. Any other value casts target to AtpPresenter.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ItemRelativePosition, ProductCardViewData) -> Unit)
                    .invoke(position, product)
            }
            else -> {
                // The tracking id is built from position and product, then passed to
                // trackProductAction.
                val trackingId = ProductTrackingIdProvider.trackingId(position, "position", product, "product")
                (target as AtpPresenter).trackProductAction(position, product, trackingId)
            }
        }
    }
}
