package app.promo2

import tracker.EventTracker

/** Holds the [EventTracker] used to report events. */
class EventTrackerHolder(val eventTracker: EventTracker)
