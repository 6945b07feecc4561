package app.analytics8

import app.navigation.NavigationRequest
import app.tracking6.EventTracker
import garletro.selector.ContinueButtonAction

class DefaultScreenViewProvider(override val eventTracker: EventTracker, private val screenViewEventProvider: () -> NavigationRequest) : ScreenViewProvider {
    /**
     * Builds a ContinueButtonAction carrying screenName as the screen view event.
     */
    constructor(screenName: String, eventTracker: EventTracker) : this(eventTracker, { ContinueButtonAction(screenName) })

    /**
     * Runs the lambda on every read, so each access returns a new event.
     */
    override val screenViewEvent: NavigationRequest get() = screenViewEventProvider()
}
