/*
 * Reports a CLICK on the track & trace lane as one Promotion named by the title, with empty
 * creative fields, no position and quantity 1.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class LorveZoLaneClickEvent(title: String) : AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    override val promotion: Promotion = Promotion(
        name = title,
        creativeName = "",
        creativeSlot = "",
        position = null,
        quantity = 1,
        componentName = "track & trace lane"
    )
}
