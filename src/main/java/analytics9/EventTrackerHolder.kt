package analytics9

import tracking.EventTracker

/**
 * Exposes the injected tracker unchanged and holds no other state.
 */
class EventTrackerHolder(
    val eventTracker: EventTracker
)
