package app.tracking4

import app.tracking.EventTracker

/**
 * Wrapper class for event tracker.
 */
class EventTrackerHolder(val eventTracker: EventTracker)
