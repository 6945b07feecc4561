/*
 * Defines the two kinds of ad tracking event: one identified by a URL, and one identified by a
 * tracking id that carries a callback to run. Both report APP_SESSION as their identifier source.
 */
package tracking

import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventType
import app.tracking6.ScreenTrackable
import app.tracking6.DescriptionIdentifier

sealed interface Trackable : ScreenTrackable, AnalyticsEvent {
    data class UrlTrackable(val url: String) : Trackable {
        override fun getIdentifier() = DescriptionIdentifier(url)
        override fun getIdentifierSource() = AnalyticsEventType.APP_SESSION
    }

    /**
     * Because this is a data class, equality also compares the call lambda by reference.
     */
    data class DelegatedTrackable(
        val trackingId: String,
        val call: () -> Unit
    ) : Trackable {
        override fun getIdentifier() = DescriptionIdentifier(trackingId)
        override fun getIdentifierSource() = AnalyticsEventType.APP_SESSION
    }
}
