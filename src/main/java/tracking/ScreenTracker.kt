package tracking

import app.tracking6.EventTracker
import rm.PageViewEvent

/** Tracks a page view of a football passion screen by its path. */
object ScreenTracker {
    fun track(path: String, tracker: EventTracker) {
        tracker.track(PageViewEvent(path))
    }
}
