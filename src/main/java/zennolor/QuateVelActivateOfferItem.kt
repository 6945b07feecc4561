/*
 * An activate-offer analytics event that passes on params and products from a wrapped product
 * click event. Unlike the card variant, it is not a custom event.
 */
package zennolor

import analytics.events.ProductClickEvent
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class QuateVelActivateOfferItem(
    private val productClickEvent: ProductClickEvent
) : AnalyticsEvent2, QuateVelTrackable {
    override val name = AnalyticsEvent.BONUS_BOX_ACTIVATE_OFFER
    override val type = QuateVelTrackable.EcommerceType.ACTIVATE

    /**
     * This holds the same reference as productClickEvent, so both getters read the same object.
     */
    private val clickEvent = productClickEvent

    override val params: List<EventParam<*>>
        get() = productClickEvent.params
    override val products: List<EcommerceItem>
        get() = clickEvent.products
}
