package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * Click on the weekly menu. It uses a fixed component id and source, and sets no position.
 */
class ClickWeeklyMenuEvent(title: String) : AnalyticsEvent {
    override val actionType: AnalyticsEvent.EventType = AnalyticsEvent.EventType.CLICK
    override val events: List<Promotion>
        get() = listOf(event)
    override val event: Promotion = Promotion(
        name = title,
        quantity = 1,
        componentId = "Oblavik Weekmenu",
        source = "What's for dinner",
    )
}
