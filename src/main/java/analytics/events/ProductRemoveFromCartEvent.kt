/*
 * Reports a cart removal both as a named EVENT_REMOVE_FROM_CART analytics event and as a
 * REMOVE_FROM_CART ecommerce event. The extra params, or an empty list when null, pass through
 * filterLanes. The product is copied with quantity 1, and with no product the products list is
 * empty.
 */
package analytics.events

import analytics13.ProductEventParams
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable.EcommerceType
import lanes2.filterLanes
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

data class ProductRemoveFromCartEvent(
    val productEventParams: ProductEventParams,
) : AnalyticsEvent2, QuateVelTrackable {
    override val name: AnalyticsEvent = AnalyticsEvent.EVENT_REMOVE_FROM_CART
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    override val params: List<EventParam<*>> =
        (productEventParams.extraFirebaseParams ?: emptyList()).filterLanes()
    override val type: EcommerceType = EcommerceType.REMOVE_FROM_CART
    override val products: List<EcommerceItem> = listOfNotNull(
        productEventParams.interactionDataProduct?.copy(
            quantity = 1,
        ),
    )
}
