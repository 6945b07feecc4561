/*
 * Records a screen path by passing it to Tracking.trackPage.
 */
package fy

import app.tracking6.EventTracker

object ScreenTracker {

    fun trackScreen(path: String, tracker: EventTracker) {
        Tracking.trackPage(path, tracker)
    }
}
