package tracking

import app.tracking6.AnalyticsEvent

/**
 * What a tracked composable reports for [event]: the screen it sits on and the element or name
 * that identifies it. Handed to an `EventTracker` as one event.
 */
class TrackingData(val event: TrackingEvent) : AnalyticsEvent {
    var screen: String? = null
        private set
    var element: String? = null
    var name: String? = null

    fun screen(screen: String) {
        this.screen = screen
    }
}
