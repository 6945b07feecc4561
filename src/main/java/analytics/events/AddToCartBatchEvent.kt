package analytics.events

import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable.EcommerceType

// Merged add-to-cart events: the first item, with the number of merged events as its quantity.
class AddToCartBatchEvent(
    events: List<QuateVelTrackable>,
) : QuateVelTrackable {
    override val type: EcommerceType = EcommerceType.ADD_TO_CART
    /**
     * Three merged events give one item with quantity 3; items of later events are dropped.
     */
    override val products: List<EcommerceItem> = listOf(
        events.first()
            .products
            .first()
            .copy(
                quantity = events.size,
            ),
    )
}
