/*
 * Wraps one EventTracker in a read-only property.
 */
package events

import app.tracking6.EventTracker

class EventTrackerHolder(val eventTracker: EventTracker)
