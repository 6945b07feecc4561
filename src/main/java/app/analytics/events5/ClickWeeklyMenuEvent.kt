/*
 * Reports a CLICK on the weekly-menu block as one Promotion named after the given title, built
 * once at construction with quantity 1.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion

class ClickWeeklyMenuEvent(title: String) : AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    override val promotion: Promotion = Promotion(
        name = title,
        quantity = 1,
        componentId = "Oblavik Weekmenu",
        source = "What's for dinner",
    )
}
