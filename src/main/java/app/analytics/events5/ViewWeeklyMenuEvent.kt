package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * View counterpart of ClickWeeklyMenuEvent; only the action type differs.
 */
class ViewWeeklyMenuEvent(title: String) : AnalyticsEvent {
    override val actionType: AnalyticsEvent.EventType = AnalyticsEvent.EventType.VIEW
    override val events: List<Promotion>
        get() = listOf(event)
    override val event: Promotion = Promotion(
        name = title,
        quantity = 1,
        componentId = "Oblavik Weekmenu",
        source = "What's for dinner",
    )
}
