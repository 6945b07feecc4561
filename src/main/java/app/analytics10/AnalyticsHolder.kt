package app.analytics10

import app.tracking6.EventTracker

/**
 * Holds the analytics tracker.
 */
class AnalyticsHolder(
    val analyticsTracker: EventTracker,
)
