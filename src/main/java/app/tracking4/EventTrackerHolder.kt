package app.tracking4

import app.tracking6.EventTracker

/**
 * Wrapper class for event tracker.
 */
class EventTrackerHolder(val eventTracker: EventTracker)
