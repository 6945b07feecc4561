package tracking

import my.AnalyticsEvent
import tracking.AnalyticsEventType
import analytics.ScreenTrackable
import analytics.TrackingIdContext

/**
 * Sealed, so handlers can match every kind exhaustively without an else branch.
 */
sealed interface Trackable : ScreenTrackable, AnalyticsEvent {
    data class UrlTrackable(val url: String) : Trackable {
        override val trackable = TrackingIdContext(url)
        override val actionType = AnalyticsEventType.APP_SESSION
    }

    /**
     * Carries a callback instead of a URL; the tracking id only identifies the event, while the
     * work is done by call.
     */
    data class DelegatedTrackable(
        val trackingId: String,
        val call: () -> Unit
    ) : Trackable {
        override val trackable = TrackingIdContext(trackingId)
        override val actionType = AnalyticsEventType.APP_SESSION
    }
}
