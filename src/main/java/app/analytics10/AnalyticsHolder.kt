package app.analytics10

import analytics.EventTracker

/**
 * Holds the analytics tracker.
 */
class AnalyticsHolder(
    val analyticsTracker: EventTracker,
)
