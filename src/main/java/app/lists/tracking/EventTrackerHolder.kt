/*
 * Holds one EventTracker so it can be passed around as a value.
 */
package app.lists.tracking

import app.tracking6.EventTracker

class EventTrackerHolder (
    val eventTracker: EventTracker
)
