/*
 * Reports a CMS creative shown to the user as a VIEW event carrying one Promotion, and merges
 * lists of events into an EventBatch.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.EventBatch
import app.analytics.event.Promotion
import app.analytics.event.TrackableEvent
import app.tracking6.AnalyticsEvent as InteractionEvent
import tracking.AnalyticsEventType

data class BriteTixImpressionEvent(
    val title: String,
    val documentId: String,
    val creativeId: String,
    val creativeUrl: String,
) : TrackableEvent {

    override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW
    /**
     * A getter, so it can refer to promotion declared below it; a stored value here would be
     * initialised before promotion and capture null.
     */
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
    /**
     * Built once at construction, with quantity 0 and fixed component and source strings.
     */
    override val promotion: Promotion = Promotion(
        id = documentId,
        name = title,
        creativeName = creativeId,
        creativeSlot = creativeUrl,
        quantity = 0,
        componentName = "NBA",
        componentId = "NBA",
        source = "cms"
    )

    override fun merge(events: List<AnalyticsEvent2>): InteractionEvent = EventBatch(events)

    override val type: AnalyticsEvent2.EventType
        get() = AnalyticsEvent2.EventType.VIEW
}
