package pickup.map

import app.tracking6.EventTracker

/**
 * Holds the tracker and declares no behaviour of its own.
 */
class PupAnalytics(private val eventTracker: EventTracker)
