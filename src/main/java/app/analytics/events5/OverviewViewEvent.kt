/*
 * VIEW counterpart of OverviewClickEvent, building the same Promotion fields.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class OverviewViewEvent(val eventName: String, val position: Int?) : AnalyticsEvent2 {
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    /**
     * A new Promotion on each read with quantity fixed at 1; a null position is passed through
     * unchanged.
     */
    override val promotion: Promotion
        get() = Promotion(
            id = "mijn example grocer overview",
            name = eventName,
            position = position,
            quantity = 1
        )

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.VIEW
}
