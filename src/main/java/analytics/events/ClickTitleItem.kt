/*
 * Click event carrying a promotion whose name is the given title and whose list index on page is
 * the index.
 */
package analytics.events

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.AnalyticsEvent2.EventType
import app.analytics.event.Promotion

class ClickTitleItem(
    title: String,
    index: Int,
) : AnalyticsEvent2 {
    override val type: EventType = EventType.CLICK
    override val promotion: Promotion = Promotion(name = title, listIndexOnPage = index)
}
