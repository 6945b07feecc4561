/*
 * Wraps a single EventTracker so it can be passed around as one value.
 */
package app.tracking2

import app.tracking6.EventTracker

class EventTrackerHolder(val eventTracker: EventTracker)
