package app.tracking2

import tracker.EventTracker

/**
 * Plain holder that lets the tracker be injected as one value.
 */
class EventTrackerHolder(val eventTracker: EventTracker)
