/*
 * Reports a VIEW of the weekly-menu block as one Promotion named after the title, with quantity 1
 * and the same fixed component id and source as the click event.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class ViewWeeklyMenuEvent(title: String) : AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    override val promotion: Promotion = Promotion(
        name = title,
        quantity = 1,
        componentId = "Oblavik Weekmenu",
        source = "What's for dinner",
    )
}
