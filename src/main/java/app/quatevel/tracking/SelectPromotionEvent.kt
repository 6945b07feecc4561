package app.quatevel.tracking

import my.AnalyticsEvent
import app.analytics.event.PromotionEvent

/**
 * Click on the premium QuateVel promotion.
 */
class SelectPromotionEvent : PremiumQuateVelScreen() {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION

    override val contentAction = PromotionEvent.EventType.CLICK
}
