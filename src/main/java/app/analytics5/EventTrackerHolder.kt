/*
 * Wraps a single event tracker so it can be passed as one object.
 */
package app.analytics5

import app.tracking6.EventTracker

class EventTrackerHolder(val eventTracker: EventTracker)
