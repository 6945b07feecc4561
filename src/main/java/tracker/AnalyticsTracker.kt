package tracker

/** The handscanner's tracker of events by category and action. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
