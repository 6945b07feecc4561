package app.analytics.events5

import app.analytics.event.AnalyticsEvent
import app.analytics.event.Promotion

/**
 * Click on an overview list entry; the list name is sent as the component name.
 */
class ClickListEvent(val eventName: String, val listName: String, val position: Int?) :
    AnalyticsEvent {
    override val events: List<Promotion>
        get() = listOf(event)
    /**
     * Quantity takes the position value, so it is null when position is null; for example,
     * position 3 gives quantity 3.
     */
    override val event: Promotion
        get() = Promotion(
            id = "mijn example grocer overview",
            name = eventName,
            position = position,
            quantity = position,
            componentName = listName,
        )

    override val actionType: AnalyticsEvent.EventType
        get() = AnalyticsEvent.EventType.CLICK
}
