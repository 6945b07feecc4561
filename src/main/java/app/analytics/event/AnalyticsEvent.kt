package app.analytics.event

/**
 * An analytics event that can be encoded as a key/value map and described by a readable summary.
 */
interface AnalyticsEvent : app.tracking6.AnalyticsEvent {
    /**
     * Implementations should return string values only and use an empty string in place of null.
     */
    fun toAnalyticsMap(): Map<String, String>
    val summary: String
}
