package promotion.analytics

import ecommerce.EcommerceEvent
import app.tracking6.AnalyticsEvent

/**
 * Reports a promotion click; everything except the ecommerce event type comes from PromotionEvent.
 */
class ClickPromotionEvent(
    name: AnalyticsEvent,
    promotionId: String,
    promotionName: String,
    creativeName: String,
    locationId: String,
) : PromotionEvent(name, promotionId, promotionName, creativeName, locationId) {
    override val eventType: EcommerceEvent.EventType = EcommerceEvent.EventType.CLICK
}
