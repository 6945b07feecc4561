/*
 * Forwards a web-flow event type to the given WebflowEvent's trackWebflow.
 */
package tracking

import app.analytics.events.WebflowEvent

class WebFlowTracker(private val event: WebflowEvent) {

    fun track(type: String) = event.trackWebflow(type)
}
