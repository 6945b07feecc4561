/*
 * VIEW counterpart of the lane click event; its Promotion matches that one except that position is
 * left to the constructor's default.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class LorveZoLaneViewEvent(title: String) : AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    override val promotion: Promotion = Promotion(
        name = title,
        creativeName = "",
        creativeSlot = "",
        quantity = 1,
        componentName = "track & trace lane"
    )
}
