package analytics5

import java.io.Serializable

/**
 * Transforms AnalyticsEvents into Serializable payloads.
 */
interface EventPayloadMapper {
    /**
     * Converts an AnalyticsEvent into a Serializable payload, or null.
     */
    fun toPayload(event: AnalyticsEvent): Serializable?
}
