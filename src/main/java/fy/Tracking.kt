/*
 * Records a page view by handing the tracker a NavigationRequest for that page.
 */
package fy

import app.navigation.NavigationRequest
import app.tracking6.EventTracker

object Tracking {
    fun trackPage(page: String, tracker: EventTracker) {
        tracker.track(NavigationRequest(page))
    }
}
