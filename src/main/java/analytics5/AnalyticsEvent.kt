package analytics5

import nl.ah.ah_analytics.ServerV3Event

/**
 * AnalyticsEvent is an immutable wrapper class that holds two possible representations
 * of an analytics event. The EventPayloadMapper expects this struct to transform
 */
data class AnalyticsEvent(val firebase: Map<String, String>?, val serverV3: ServerV3Event?)
