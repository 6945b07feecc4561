/*
 * Reports a product click both as a named EVENT_PRODUCT_CLICK analytics event and as a SELECT_ITEM
 * ecommerce event. Unlike the cart events, its extra params are used as given, or empty when null,
 * without filtering, and the product keeps its own quantity.
 */
package analytics.events

import analytics13.ProductEventParams
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable.EcommerceType
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

data class ProductClickEvent(
    val productEventParams: ProductEventParams,
) : AnalyticsEvent2,
    QuateVelTrackable {
    override val name: AnalyticsEvent = AnalyticsEvent.EVENT_PRODUCT_CLICK
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    override val params: List<EventParam<*>> = productEventParams.extraFirebaseParams ?: emptyList()
    override val type: EcommerceType = EcommerceType.SELECT_ITEM
    override val products: List<EcommerceItem> = listOfNotNull(
        productEventParams.interactionDataProduct,
    )
}
