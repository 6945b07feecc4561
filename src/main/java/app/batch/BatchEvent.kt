package app.batch

import app.analytics.AnalyticsEvent

/**
 * Sealed, so BatchAnalyticsHandler's exhaustive when must cover every direct subtype.
 */
sealed interface BatchEvent : AnalyticsEvent
