package app.analytics.event

import app.analytics.MergeableEvent

/**
 * An [AnalyticsEvent2] that can be merged with other events and that provides a tracking key
 * built from its kind and promotion.
 */
interface TrackableEvent :
    AnalyticsEvent2,
    MergeableEvent<AnalyticsEvent2>,
    tracking.AnalyticsEvent,
    tracking.ScreenTrackable {

    /**
     * Two events with the same kind and promotion share a key, for example "VIEW:null" when
     * promotion is null.
     */
    override fun trackingKey(): tracking.TrackingKey {
        return tracking.TrackingKey("$type:$promotion")
    }

    override val type: EventType
}
