package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * Click on the track and trace lane. Empty creative fields are sent, and the position is
 * explicitly null.
 */
class LorveZoLaneClickEvent(title: String) : AnalyticsEvent {
    override val actionType: AnalyticsEvent.EventType = AnalyticsEvent.EventType.CLICK
    override val events: List<Promotion>
        get() = listOf(event)
    override val event: Promotion = Promotion(
        name = title,
        creativeName = "",
        creativeSlot = "",
        position = null,
        quantity = 1,
        componentName = "track & trace lane"
    )
}
