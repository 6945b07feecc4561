/*
 * Converts each list of EvbeTecData impressions handed to toEvents into exactly one
 * MessageListImpressionTracking event carrying the whole list. Batching and dispatch through the
 * given tracker and config come from BatchedEventTracker.
 */
package app.impressions

import app.messaging.tracking.MessageListImpressionTracking
import app.tracking6.AnalyticsEvent
import evbetec.EvbeTecData
import app.tracking6.EventTracker
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.BatchedEventTracker

class ImpressionListProvider(
    config: AnalyticsChangeTracker,
    tracker: EventTracker
) : BatchedEventTracker<EvbeTecData>(config, tracker) {
    override fun toEvents(impressions: List<EvbeTecData>): List<AnalyticsEvent> =
        listOf(MessageListImpressionTracking(impressions))
}
