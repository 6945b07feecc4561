/*
 * Records a view on the overview page, using the event and list names passed in.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class MijnAhOverviewEvent(val eventName: String, val listName: String, val position: Int?) : AnalyticsEvent2 {

    /**
     * This is a getter, so a new Promotion is built on every read. A null position is sent as null
     * in both category and position.
     */
    override val promotion: Promotion
        get() = Promotion(
            name = "mijn voorbeeld markt overview",
            id = eventName,
            category = position,
            position = position,
            zone = listName,
        )

    override val type = AnalyticsEvent2.EventType.VIEW
}
