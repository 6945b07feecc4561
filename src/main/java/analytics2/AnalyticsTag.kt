package analytics2

/**
 * Marker interface with no members to implement.
 */
interface AnalyticsTag
