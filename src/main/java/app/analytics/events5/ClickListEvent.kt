/*
 * Reports a CLICK on an entry of a named list as one Promotion under a fixed overview id.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class ClickListEvent(val eventName: String, val listName: String, val position: Int?) :
    AnalyticsEvent2 {
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    /**
     * Rebuilt on every read; position doubles as quantity, so a null position leaves both null.
     */
    override val promotion: Promotion
        get() = Promotion(
            id = "mijn example grocer overview",
            name = eventName,
            position = position,
            quantity = position,
            componentName = listName,
        )

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.CLICK
}
