package stamps

import app.analytics.tracker.EventTracker

/**
 * Holds the tracker but exposes no methods of its own.
 */
internal class StampEventReporter(
    private val eventTracker: EventTracker
)
