package analytics14

import analytics.EventTracker

/**
 * Wraps one EventTracker so it can be passed or injected as a single holder object.
 */
class EventTrackerHolder(val eventTracker: EventTracker)
