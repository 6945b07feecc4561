package app.filter.model

/**
 * Marks a list item whose display is reported to analytics.
 */
interface AnalyticsAware
