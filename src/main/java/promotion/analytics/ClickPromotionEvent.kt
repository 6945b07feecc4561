/*
 * Promotion event tagged as a click; its parameters and its promotion entry are all built by
 * PromotionEvent.
 */
package promotion.analytics

import app.analytics.event.OfferEvent
import my.AnalyticsEvent

class ClickPromotionEvent(
    name: AnalyticsEvent,
    promotionId: String,
    promotionName: String,
    creativeName: String,
    locationId: String,
) : PromotionEvent(name, promotionId, promotionName, creativeName, locationId) {
    override val type: OfferEvent.EventType = OfferEvent.EventType.CLICK
}
