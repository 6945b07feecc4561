package pickup.map

import tracking.EventTracker

/**
 * Holds the tracker and declares no behaviour of its own.
 */
class PupAnalytics(private val eventTracker: EventTracker)
