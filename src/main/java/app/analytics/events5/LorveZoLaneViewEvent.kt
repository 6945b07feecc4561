package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * View counterpart of the lane click event; unlike the click event, it leaves the position at the
 * promotion's default.
 */
class LorveZoLaneViewEvent(title: String) : AnalyticsEvent {
    override val actionType: AnalyticsEvent.EventType = AnalyticsEvent.EventType.VIEW
    override val events: List<Promotion>
        get() = listOf(event)
    override val event: Promotion = Promotion(
        name = title,
        creativeName = "",
        creativeSlot = "",
        quantity = 1,
        componentName = "track & trace lane"
    )
}
