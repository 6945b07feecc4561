/*
 * An analytics event for activating a bonus box offer. Its params and products come from the
 * wrapped product click event, and it is also a custom event that sends no attributes. Its event
 * name is taken from the analytics event's name.
 */
package zennolor

import analytics.events.ProductClickEvent
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.batch.Attribute
import app.batch.CustomEvent
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class QuateVelActivateOfferCard(
    val productClickEvent: ProductClickEvent
) : AnalyticsEvent2, CustomEvent, QuateVelTrackable {
    override val name = AnalyticsEvent.BONUS_BOX_ACTIVATE_OFFER
    /**
     * This is read once, at construction, and eventName returns the same string each time.
     */
    private val analyticsKey = name.eventName
    override val type = QuateVelTrackable.EcommerceType.ACTIVATE

    /**
     * No custom attributes and no label are sent with this event.
     */
    override val eventAttributes: List<Attribute<*>>
        get() = emptyList()
    override val label: String? = null
    /**
     * The getter reads the wrapped event on every access, so it returns that event's current list.
     */
    override val params: List<EventParam<*>>
        get() = productClickEvent.params
    override val products: List<EcommerceItem>
        get() = productClickEvent.products
    override val eventName: String
        get() = analyticsKey
}
