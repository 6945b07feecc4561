/*
 * Reports one add-to-cart both as a named EVENT_ADD_TO_CART analytics event and as an ADD_TO_CART
 * ecommerce event. The extra params, or an empty list when null, pass through filterLanes. The
 * product is copied with quantity 1, and events for the same product can be merged.
 */
package analytics.events

import analytics13.ProductEventParams
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable.EcommerceType
import B3.AnalyticsContext
import app.analytics.MergeableEvent
import app.tracking6.DescriptionIdentifier
import lanes2.filterLanes
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

data class ProductAddToCartEvent(
    val productEventParams: ProductEventParams,

) : AnalyticsEvent2,
    QuateVelTrackable,
    MergeableEvent<QuateVelTrackable> {
    override val name: AnalyticsEvent = AnalyticsEvent.EVENT_ADD_TO_CART
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    override val params: List<EventParam<*>> =
        (productEventParams.extraFirebaseParams ?: emptyList()).filterLanes()

    override val type: EcommerceType = EcommerceType.ADD_TO_CART
    override val products: List<EcommerceItem> = listOfNotNull(
        productEventParams.interactionDataProduct
            .copy(
                quantity = 1,
            ),
    )

    /**
     * Only adds of the same product id share a key: id 42 gives "ProductAddToCartEvent:42".
     */
    override fun getMergeKey(): AnalyticsContext =
        DescriptionIdentifier("ProductAddToCartEvent:${productEventParams.interactionDataProduct.id}")

    /**
     * The batch keeps the first event's first product with quantity set to the list size, so three
     * events give quantity 3; an empty list makes first() throw.
     */
    override fun merge(events: List<QuateVelTrackable>): app.tracking6.AnalyticsEvent = AddToCartBatchEvent(
        events = events,
    )
}
