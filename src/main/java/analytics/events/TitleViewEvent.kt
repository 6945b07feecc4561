/*
 * Records a view of a title as a promotion whose name is the title and whose page list index is
 * the given index.
 */
package analytics.events

import app.analytics.event.Promotion
import app.analytics.event.AnalyticsEvent2

class TitleViewEvent(title: String, index: Int): AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW
    override val promotion = Promotion(
        name = title,
        listIndexOnPage = index
    )
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
