/*
 * Analytics event contract that also exposes a name and a metadata map.
 */
package app.metadata

import app.tracking6.AnalyticsEvent

interface MetadataSource: AnalyticsEvent {
    val name: String

    val metadata: Map<String, Any>
}
