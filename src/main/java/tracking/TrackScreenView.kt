package tracking

import app.navigation.NavigationRequest
import app.tracking6.EventTracker

/** Tracks with [tracker] that the screen of [screenName] was shown. */
fun trackScreenView(screenName: String, tracker: EventTracker) = tracker.track(NavigationRequest(screenName))
