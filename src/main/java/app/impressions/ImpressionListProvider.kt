package app.impressions

import app.messaging.tracking.MessageListImpressionTracking
import app.tracking6.EventTracker
import app.tracking.ImpressionTrackerBase
import app.tracking.TrackerConfig

class ImpressionListProvider(
    config: TrackerConfig,
    tracker: EventTracker
) : ImpressionTrackerBase(config, tracker) {
    /**
     * The whole impression list is wrapped in a single list-level tracking entry, so one event
     * covers every impression.
     */
    override fun wrapImpressions(impressions: List<MessageImpression>): List<MessageImpressionTracking> =
        listOf(MessageListImpressionTracking(impressions))
}
