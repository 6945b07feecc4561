/*
 * Adapts an EventTracker and an event-producing lambda to ScreenViewProvider, for screens whose
 * event is fixed or computed.
 */
package app.analytics8

import app.navigation.NavigationRequest
import app.tracking6.EventTracker

class DefaultScreenViewProvider(override val eventTracker: EventTracker, private val screenViewEventProvider: () -> NavigationRequest) : ScreenViewProvider {
    /**
     * Builds a NavigationRequest carrying screenName as the screen view event.
     */
    constructor(screenName: String, eventTracker: EventTracker) : this(eventTracker, { NavigationRequest(screenName) })

    /**
     * Calls the lambda on every read, so each access builds a fresh request.
     */
    override val screenViewEvent: NavigationRequest get() = screenViewEventProvider()
}
