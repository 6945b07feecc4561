/*
 * Implements EventTracker by passing each referrer and event call unchanged to the wrapped
 * tracker, adding nothing.
 */
package app.analytics7

import android.net.Uri
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

class EventTrackerDelegate(
	private val eventTracker: EventTracker,
) : EventTracker {
	
	override fun trackReferrer(referrer: Uri) {
		eventTracker.trackReferrer(referrer)
	}
	
	override fun track(event: AnalyticsEvent) {
		eventTracker.track(event)
	}
	
}
