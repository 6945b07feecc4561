package app.metadata

import app.tracking6.AnalyticsEvent

interface MetadataSource: AnalyticsEvent {
    fun getName(): String

    /**
     * Values are typed Any, so each consumer must cast or stringify every entry.
     */
    fun getMetadata(): Map<String, Any>
}
