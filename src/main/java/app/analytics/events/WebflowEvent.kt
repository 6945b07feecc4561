/*
 * Tracks a webflow by prefixing the type or path with "webflow:", e.g. "help" becomes
 * "webflow:help".
 */
package app.analytics.events

import app.tracking6.EventTracker
import app.navigation.NavigationRequest

class WebflowEvent(private val eventTracker: EventTracker) {

    fun trackWebflow(typeOrPath: String) {
        eventTracker.track(NavigationRequest("webflow:$typeOrPath"))
    }
}
