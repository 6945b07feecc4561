package bubblenavigation

import screentracking.TrackedViewModel

/** Pages through the bubble collections. */
interface PageNavigator {
    fun nextPage()

    fun previousPage()
}

/** A screen whose screen views its [trackingSource] tracks. */
interface TrackingScreen {
    val trackingSource: TrackedViewModel
}
