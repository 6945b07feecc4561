package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

/**
 * View counterpart of ClickListEvent: an overview list entry was shown; the list name is sent as
 * the component name.
 */
class ListItemViewEvent(val eventName: String, val listName: String, val position: Int?) :
    AnalyticsEvent2 {
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    override val promotion: Promotion
        get() = Promotion(
            id = "mijn example grocer overview",
            name = eventName,
            position = position,
            quantity = position,
            componentName = listName,
        )

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.VIEW
}
