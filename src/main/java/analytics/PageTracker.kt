package analytics

import app.tracking6.EventTracker
import tracking.PageViewEvent

/** Records that a page was shown, by its path. */
object PageTracker {
    fun trackPage(path: String, eventTracker: EventTracker) {
        eventTracker.track(PageViewEvent(path))
    }
}
