package app.lists.tracking

import app.analytics.tracker.EventTracker

/**
 * Wraps one EventTracker so it can be passed on as a single object.
 */
class EventTrackerHolder (
    val eventTracker: EventTracker
)
