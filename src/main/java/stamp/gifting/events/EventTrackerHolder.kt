/*
 * Wraps a single EventTracker so it can be passed around as one held property.
 */
package stamp.gifting.events

import app.tracking6.EventTracker

class EventTrackerHolder(val eventTracker: EventTracker)
