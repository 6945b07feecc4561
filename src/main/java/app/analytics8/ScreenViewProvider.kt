package app.analytics8

import app.navigation.NavigationRequest
import app.tracking6.EventTracker

/**
 * Provides the screen view event to send when a screen is shown, and the tracker that sends it.
 */
interface ScreenViewProvider {
    /**
     * Read once for each tracked screen view.
     */
    val screenViewEvent: NavigationRequest
    val eventTracker: EventTracker
}
