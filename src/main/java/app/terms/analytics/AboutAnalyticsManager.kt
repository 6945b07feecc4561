package app.terms.analytics

import app.tracking6.EventTracker

/** The about screen's analytics: the app's tracker, which the screen sends its page view to. */
class AboutAnalyticsManager(val tracker: EventTracker)
