/*
 * Promotion click that inherits params and promotion, adding the select-promotion name and the
 * click type.
 */
package app.quatevel.tracking

import my.AnalyticsEvent
import app.analytics.event.AnalyticsEvent2 as PromotionEvent

/**
 * Click on the premium QuateVel promotion.
 */
class SelectPromotionEvent : PremiumQuateVelScreen() {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION

    override val type = PromotionEvent.EventType.CLICK
}
