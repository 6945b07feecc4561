package screentracking

import app.tracking6.EventTracker
import tracking.TrackingInfo

/** A view model that tracks its screen's events, under [trackingInfo]. */
interface TrackedViewModel {
    val eventTracker: EventTracker
    val trackingInfo: TrackingInfo
}

/** Goes to the previous or next bubble of the page shown. */
interface ViewPagerControl {
    fun goToPrevious()

    fun goToNext()
}

/** The bubbles' tracking: their events go to [eventTracker], under the screen [screenPath]. */
class BubbleTracker(val eventTracker: EventTracker, screenPath: String) {
    val trackingInfo = TrackingInfo(screenPath)
}
