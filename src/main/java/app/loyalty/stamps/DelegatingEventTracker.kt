/*
 * EventTracker that forwards referrer calls and event tracking calls unchanged to the wrapped
 * tracker, adding no behaviour of its own.
 */
package app.loyalty.stamps

import android.net.Uri
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

internal class DelegatingEventTracker(
    private val eventTracker: EventTracker
) : EventTracker {
    override fun trackReferrer(referrer: Uri) {
        eventTracker.trackReferrer(referrer)
    }

    override fun track(event: AnalyticsEvent) {
        eventTracker.track(event)
    }

}
