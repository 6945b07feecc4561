package analytics9

import tracking.EventTracker

/**
 * Only wraps the tracker and adds no behaviour of its own.
 */
class ScreenEventTracker(
    val eventTracker: EventTracker
)
