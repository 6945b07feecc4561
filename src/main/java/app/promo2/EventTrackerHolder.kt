package app.promo2

import app.tracking6.EventTracker

/** Holds the [EventTracker] used to report events. */
class EventTrackerHolder(val eventTracker: EventTracker)
