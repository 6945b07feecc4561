/*
 * Contract for sending analytics events and referrer URIs to a tracker.
 */
package app.tracking6

import android.net.Uri

interface EventTracker {
    fun track(event: AnalyticsEvent)
    fun trackReferrer(referrer: Uri)
}
