package analytics

import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

/** The handscanner's tracker: its events by category and action, with their variables, go to the app's tracker. */
class AnalyticsTracker(private val eventTracker: EventTracker) {

    data class Event(
        val category: String,
        val action: String,
        val variables: Map<String, String>,
        val contextVariables: Map<String, String>,
    ) : AnalyticsEvent

    fun trackEvent(category: String, action: String, variables: Map<String, String>, contextVariables: Map<String, String>) {
        eventTracker.track(Event(category, action, variables, contextVariables))
    }
}
