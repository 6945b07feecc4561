package promotion.analytics

import ecommerce.EcommerceEvent
import app.tracking6.AnalyticsEvent

/**
 * Reports a promotion view; everything except the ecommerce event type comes from PromotionEvent.
 */
class ViewPromotionEvent(
    name: AnalyticsEvent,
    promotionId: String,
    promotionName: String,
    creativeName: String,
    locationId: String,
) : PromotionEvent(name, promotionId, promotionName, creativeName, locationId) {
    override val eventType: EcommerceEvent.EventType = EcommerceEvent.EventType.VIEW
}
