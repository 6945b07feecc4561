package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * View counterpart of OverviewClickEvent; only the action type differs from it.
 */
class OverviewViewEvent(val eventName: String, val position: Int?) : AnalyticsEvent {
    override val events: List<Promotion>
        get() = listOf(event)
    /**
     * Getter builds a new promotion on every read, so event and events return different instances.
     */
    override val event: Promotion
        get() = Promotion(
            id = "mijn example grocer overview",
            name = eventName,
            position = position,
            quantity = 1
        )

    override val actionType: AnalyticsEvent.EventType
        get() = AnalyticsEvent.EventType.VIEW
}
