package app.terms.analytics

import app.tracking6.EventTracker

/**
 * The about screen's analytics: AboutFragment tracks its screen view through tracker.
 */
class AboutAnalyticsManager(val tracker: EventTracker)
